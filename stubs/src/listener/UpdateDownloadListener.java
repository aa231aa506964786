// Stand-in for the app-update library's download listener (the library is served by no reachable registry).
package listener;

public interface UpdateDownloadListener {
    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable throwable);
}
