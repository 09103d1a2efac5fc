package com.quasanex.app.huov7.util;

import android.content.Context;
import android.text.TextUtils;

import com.liang530.control.LoginControl;

/**
 * Checks that the user is signed in, and signs the user in.
 */
public class AuthLoginUtil {
    private static final AuthLoginUtil instance = new AuthLoginUtil();

    public interface OnLoginListener {
        void onSuccess();

        void onFailure(String errMsg);
    }

    public static AuthLoginUtil getInstance() {
        return instance;
    }

    public void checkLogin(Context context, OnLoginListener listener) {
        if (TextUtils.isEmpty(LoginControl.getToken())) {
            listener.onFailure("未登录");
        } else {
            listener.onSuccess();
        }
    }

    /** Signs the user in through the sign-in service. */
    public void login(Context context, boolean quiet) {
        LoginControl.login();
    }
}
