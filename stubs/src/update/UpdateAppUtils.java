// Stand-in for the app-update library (served by no reachable registry): it logs the title and content
// in place of the library's dialog, and downloads apkUrl to a temporary file, reporting to the listener.
package update;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {
    private static final String TAG = "UpdateAppUtils";
    private String apkUrl, title, content;
    private UiConfig uiConfig;
    private UpdateConfig updateConfig;
    private Md5CheckResultListener md5CheckResultListener;
    private UpdateDownloadListener listener;

    public static UpdateAppUtils getInstance() {
        return new UpdateAppUtils();
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener md5CheckResultListener) {
        this.md5CheckResultListener = md5CheckResultListener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Here the UI and update configs and the MD5 listener are stored but never read, so neither
     * the Wi-Fi check nor the MD5 check runs and onResult is never called, whereas the library
     * acts on these settings.
     */
    public void update() {
        Log.i(TAG, title + "\n" + content);
        new Thread(() -> {
            listener.onStart();
            try {
                URLConnection connection = new URL(apkUrl).openConnection();
                long total = connection.getContentLengthLong();
                File file = File.createTempFile("update", ".apk");
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        done += read;
                        listener.onDownload(total > 0 ? (int) (done * 100 / total) : 0);
                    }
                }
                Log.i(TAG, "downloaded " + file.length() + " bytes to " + file);
                listener.onFinish();
            } catch (Exception e) {
                listener.onError(e);
            }
        }).start();
    }
}
