package com.liang530.log;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the UI library's toast helper.
 */
public class T {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
