package com.quasanex.rxvolley;

import android.content.Context;

import com.kymjs.rxvolley.HttpCallback;
import com.kymjs.rxvolley.HttpParams;
import com.kymjs.rxvolley.RxVolley;

/**
 * Stand-in for the request builder of the app's network library: sends through RxVolley.
 */
public class NetRequest {
    private HttpParams params;

    public static NetRequest b(Context context) {
        return new NetRequest();
    }

    public NetRequest a(HttpParams params) {
        this.params = params;
        return this;
    }

    public void a(String url, HttpCallback callback) {
        RxVolley.a(url, params, callback);
    }
}
