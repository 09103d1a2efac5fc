package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the ad-attribution log: what it hears goes to the Android log only.
 */
public class AppLog {
    public static void onResume(Context context) {
        Log.i("AppLog", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i("AppLog", "onPause " + context.getClass().getSimpleName());
    }
}
