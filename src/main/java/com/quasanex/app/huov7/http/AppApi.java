package com.quasanex.app.huov7.http;

import com.kymjs.rxvolley.HttpParams;

/**
 * The app's API server. Its address is the system property huo.api, this machine by default.
 */
public class AppApi {
    /** Cleared when a game's detail screen closes. */
    public static String a = "";

    /** The request params for that API path. */
    public static HttpParams getHttpParams(String path) {
        return new HttpParams();
    }

    public static String getUrl(String path) {
        return System.getProperty("huo.api", "http://127.0.0.1:8686/") + path;
    }
}
