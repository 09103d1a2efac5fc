package com.quasanex.app.huov7.util;

public class CommonUtil {
    /** The text for an id, empty for none. */
    public static String a(String id) {
        return id == null ? "" : id;
    }
}
