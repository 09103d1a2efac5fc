package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for a phone maker's push channel, which can't be had here: registering is only
 * logged.
 */
public class VivoRegister {
    public static void register(Context context) {
        Log.i("VendorPush", "VivoRegister registered");
    }
}
