package com.umeng.message.api;

/**
 * Stand-in for the push service's registration callback.
 */
public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
