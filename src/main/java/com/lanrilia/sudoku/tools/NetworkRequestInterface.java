/*
 * Builds and sends one form POST to a path under the base_url string resource, then reports the
 * parsed reply to a State on the main thread. Calls chain on a fresh instance: setUrl, addData for
 * each field, getState for the callbacks, and requestData last, which does the network work on a
 * new thread. A reply with code "200" reaches onSuccess, any other code reaches onAbnormal, and a
 * missing reply or code reaches onError.
 */
package com.lanrilia.sudoku.tools;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.lanrilia.sudoku.MyApplication;
import com.lanrilia.sudoku.R;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 向应用服务器 POST 表单，回复 {"code": …, "msg": …, "data": [ … ]} 在主线程交给 State
 */
public class NetworkRequestInterface {
    private static final String TAG = "NetworkRequest";
    private String url;
    /**
     * Keeps insertion order for the form body; adding a key again replaces its value in place.
     */
    private final Map<String, String> data = new LinkedHashMap<>();
    private State state;

    public interface State {
        void onSuccess(ArrayList<Bean> list);

        void onAbnormal(String code, String msg);

        void onError();
    }

    private static class Reply {
        String code;
        String msg;
        ArrayList<Bean> data;
    }

    public static NetworkRequestInterface getInterface() {
        return new NetworkRequestInterface();
    }

    public NetworkRequestInterface setUrl(String url) {
        this.url = url;
        return this;
    }

    public NetworkRequestInterface addData(String key, String value) {
        data.put(key, value);
        return this;
    }

    /**
     * Stores the callbacks. It must be called before requestData, which delivers through state
     * without a check.
     */
    public NetworkRequestInterface getState(State state) {
        this.state = state;
        return this;
    }

    public void requestData() {
        String address = MyApplication.getContext().getString(R.string.base_url) + url;
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Reply reply = null;
            try {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    // Each key and value is URL-encoded as UTF-8, so account "a b" becomes
                    // "account=a+b". A null value throws here and ends as onError.
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                // An error status of 400 or above makes getInputStream throw; this is logged and
                // ends as onError.
                try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    reply = new Gson().fromJson(in, Reply.class);
                }
            } catch (Exception e) {
                Log.e(TAG, "requestData: " + address, e);
            }
            // Copied to a final local so the posted lambda can read it.
            Reply result = reply;
            handler.post(() -> {
                if (result == null || result.code == null) {
                    state.onError();
                } else if ("200".equals(result.code)) {
                    // A missing data list becomes an empty list, so onSuccess never receives null.
                    state.onSuccess(result.data == null ? new ArrayList<>() : result.data);
                } else {
                    state.onAbnormal(result.code, result.msg);
                }
            });
        }).start();
    }
}
