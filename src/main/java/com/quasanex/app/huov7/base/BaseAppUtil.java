/*
 * Static helpers over an Android Context: the media channel from manifest meta-data, dp-to-pixel
 * conversion, screen width, permission checks and clipboard copying. Each call reads the package
 * manager, resources or system services afresh, and no helper keeps state between calls.
 */
package com.quasanex.app.huov7.base;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.quasanex.app.huov7.model.MediaChannelEnum;

public class BaseAppUtil {
    /** The channel named by the manifest's MEDIA_CHANNEL meta-data; the app's own without it. */
    public static MediaChannelEnum getMediaChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // The meta-data string must exactly match the name of a MediaChannelEnum constant.
            // valueOf throws IllegalArgumentException for any other string, and the catch below
            // takes only NameNotFoundException.
            return MediaChannelEnum.valueOf(metaData.getString("MEDIA_CHANNEL", "OFFICIAL"));
        } catch (PackageManager.NameNotFoundException e) {
            return MediaChannelEnum.OFFICIAL;
        }
    }

    /** dp in pixels. */
    public static float dip2px(Context context, float dp) {
        // For example, a density of 2.0 turns 10 dp into 20 px, and a density of 3.0 turns it into
        // 30 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Whether both calendar permissions are granted. */
    public static boolean hasCalendarPermission(Context context) {
        // The && short-circuits, so WRITE_CALENDAR is not checked once READ_CALENDAR is found
        // denied.
        return granted(context, Manifest.permission.READ_CALENDAR) && granted(context, Manifest.permission.WRITE_CALENDAR);
    }

    /** Whether the storage permission that sharing asks for is granted. */
    public static boolean hasStoragePermission(Context context) {
        return granted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    public static void copyToClipboard(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
    }

    private static boolean granted(Context context, String permission) {
        // Only an exact PERMISSION_GRANTED counts; any other result reads as not granted.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
