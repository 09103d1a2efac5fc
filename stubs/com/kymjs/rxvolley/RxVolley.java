package com.kymjs.rxvolley;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for RxVolley: posts the params as form fields to the URL off the main thread, and hands
 * the answer, or the failure, to the callback on the main thread.
 */
public class RxVolley {
    public static void post(String url, HttpParams params, HttpCallback callback) {
        callback.onPreStart();
        new Thread(() -> {
            int code = -1;
            String answer = null;
            String error;
            try {
                // No timeout or retry is set here, unlike Volley's default retry policy.
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.encode().getBytes(StandardCharsets.UTF_8));
                }
                code = connection.getResponseCode();
                error = "HTTP " + code;
                // Only 200 counts as an answer here. Volley accepts any 2xx status, so a 204 reply
                // goes to onFailure in this stub.
                if (code == HttpURLConnection.HTTP_OK) {
                    answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                error = e.toString();
            }
            deliver(callback, code, answer, error);
        }).start();
    }

    private static void deliver(HttpCallback callback, int code, String answer, String error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer != null) {
                callback.onSuccess(answer);
            } else {
                callback.onFailure(code, error);
            }
            callback.onFinish();
        });
    }
}
