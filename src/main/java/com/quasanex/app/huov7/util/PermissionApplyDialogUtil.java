package com.quasanex.app.huov7.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Says why a permission is asked for, before the system asks for it.
 */
public class PermissionApplyDialogUtil {
    public interface OnButtonListener {
        void confirm();

        void cancel();
    }

    /** type: 5 storage (to share), 8 calendar (to remind of a reserved game). */
    public void show(Context context, int type, OnButtonListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage(type == 8 ? "预约新游需要日历权限，以便首发前提醒您" : "分享需要存储权限")
                .setPositiveButton("去授权", (dialog, which) -> listener.confirm())
                .setNegativeButton("取消", (dialog, which) -> listener.cancel())
                .setCancelable(false)
                .show();
    }
}
