package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;

/**
 * Stand-in for the status-bar library: colours the status bar.
 */
public class StatusBarUtil {
    /** The status bar takes the colour darkened by alpha (0 keeps it, 255 makes it black). */
    public static void setColor(Activity activity, int color, int alpha) {
        float keep = 1 - alpha / 255f;
        activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
    }
}
