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

    public static NetRequest request(Context context) {
        return new NetRequest();
    }

    public NetRequest setParams(HttpParams params) {
        this.params = params;
        return this;
    }

    public void post(String url, HttpCallback callback) {
        RxVolley.post(url, params, callback);
    }
}
