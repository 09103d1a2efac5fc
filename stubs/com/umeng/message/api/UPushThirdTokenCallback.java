package com.umeng.message.api;

/**
 * Stand-in for the push service's callback for the phone makers' channel tokens.
 */
public interface UPushThirdTokenCallback {
    void onToken(String type, String token);
}
