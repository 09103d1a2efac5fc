package com.game.sdk.so;

import android.content.Context;

/**
 * Stand-in for the SDK's native library, which holds the app's hidden ids. It can't be loaded
 * here: it decodes nothing and sets no value in their place, so SdkConstant.HS_APPID stays empty.
 */
public class SdkNative {
    public static void initParams(Context context) {
    }
}
