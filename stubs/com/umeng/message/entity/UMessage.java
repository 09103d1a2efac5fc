package com.umeng.message.entity;

import org.json.JSONObject;

/**
 * Stand-in for a push message: its raw JSON and the fields that the handlers read from it.
 */
public class UMessage {
    public final String msgId;
    public final String title;
    public final String text;
    public final String activity;
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        msgId = raw.optString("msg_id");
        title = raw.optString("title");
        text = raw.optString("text");
        activity = raw.optString("activity");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
