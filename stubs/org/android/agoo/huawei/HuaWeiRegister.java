package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

/**
 * Plain stand-in for a phone maker's push channel, which can't be had here: registering is only
 * logged.
 */
public class HuaWeiRegister {
    public static void register(Application application) {
        Log.i("VendorPush", "HuaWeiRegister registered");
    }
}
