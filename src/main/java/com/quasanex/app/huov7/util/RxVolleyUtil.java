package com.quasanex.app.huov7.util;

import com.kymjs.rxvolley.HttpCallback;
import com.kymjs.rxvolley.HttpParams;
import com.kymjs.rxvolley.RxVolley;

public class RxVolleyUtil {
    /** Posts the params to the URL; the callback hears the answer on the main thread. */
    public static void post(String url, HttpParams params, HttpCallback callback) {
        RxVolley.post(url, params, callback);
    }
}
