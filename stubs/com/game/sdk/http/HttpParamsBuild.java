package com.game.sdk.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.kymjs.rxvolley.HttpParams;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game SDK's request builder. Requests go out plain here: each field of the JSON
 * is a form field. The auth key, with which the SDK would encrypt them, is only handed on.
 */
public class HttpParamsBuild {
    private final HttpParams params = new HttpParams();
    private final String authkey = UUID.randomUUID().toString();

    public HttpParamsBuild(String json) {
        for (Map.Entry<String, JsonElement> field : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            params.put(field.getKey(), field.getValue().getAsString());
        }
    }

    public HttpParams getHttpParams() {
        return params;
    }

    public String getAuthkey() {
        return authkey;
    }
}
