/*
 * Sends GET requests to paths under the server's base URL, each on a new thread. It parses the
 * JSON answer with Gson into the requested type and posts the outcome to the main looper. The
 * three public calls only build a path and a target type and hand both to request. deliver then
 * calls onSuccess or onError on the main thread, depending on whether a result was produced.
 */
package com.lanroren.android.app.services;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lanroren.android.app.entity.Camera;
import com.lanroren.android.app.entity.Data;
import com.lanroren.android.app.entity.Lang;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The server's calls. Each runs on its own thread and answers on the main thread.
 */
public class ServerApi {

    public interface ApiCallback<T> {
        void onSuccess(T response);

        /**
         * @param code 100 when the server cannot be reached, the HTTP status when it is not 200,
         *             0 when the answer cannot be read as JSON
         */
        void onError(int code, String message);
    }

    private final String baseUrl;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    ServerApi(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void getData(Lang lang, ApiCallback<Data> cb) {
        // Uri.encode escapes the code so that characters such as & or spaces cannot break the
        // query string.
        request("data?lang=" + Uri.encode(lang.getCode()), Data.class, cb);
    }

    public void getCameraData(String id, Lang lang, ApiCallback<Camera> cb) {
        request("camera?id=" + Uri.encode(id) + "&lang=" + Uri.encode(lang.getCode()), Camera.class, cb);
    }

    public void getLanguages(ApiCallback<List<Lang>> cb) {
        // An anonymous TypeToken subclass keeps the generic List<Lang> type, which a plain class
        // literal would lose.
        request("languages", new TypeToken<List<Lang>>() {}.getType(), cb);
    }

    private <T> void request(final String path, final Type type, final ApiCallback<T> cb) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts at 0, so a JSON failure, which leaves it untouched, reports 0. An
                // IOException sets 100, and a non-200 status sets that status.
                int code = 0;
                String message;
                T result = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
                    try {
                        int status = conn.getResponseCode();
                        message = conn.getResponseMessage();
                        if (status == 200) {
                            // A 200 answer with an empty body makes Gson return null. deliver then
                            // reports that as an error with code 0 and the server's status
                            // message.
                            result = gson.fromJson(read(conn.getInputStream()), type);
                        } else {
                            code = status;
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    code = 100;
                    message = e.toString();
                } catch (JsonParseException e) {
                    message = e.toString();
                }
                deliver(cb, result, code, message);
            }
        }).start();
    }

    private <T> void deliver(final ApiCallback<T> cb, final T result, final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Success is decided by a non-null result, not by the code.
                if (result != null) {
                    cb.onSuccess(result);
                } else {
                    cb.onError(code, message);
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies 8 KB chunks until read reports the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        // Decodes only after all the bytes are collected, so a multi-byte UTF-8 character split
        // across chunks still decodes correctly.
        return out.toString("UTF-8");
    }
}
