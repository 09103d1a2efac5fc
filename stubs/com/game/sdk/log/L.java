package com.game.sdk.log;

import android.util.Log;

/**
 * Stand-in for the game SDK's logger: writes to the Android log.
 */
public class L {
    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
