package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for a phone maker's push channel, which can't be had here: registering is only
 * logged.
 */
public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
        Log.i("VendorPush", "MeizuRegister registered");
    }
}
