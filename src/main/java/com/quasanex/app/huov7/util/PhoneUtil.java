package com.quasanex.app.huov7.util;

import android.app.Activity;
import android.view.WindowManager;

public class PhoneUtil {
    /** Lets the screen's layout reach into a phone's display cutout, as the immersive status bar does. */
    public static void a(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(params);
    }
}
