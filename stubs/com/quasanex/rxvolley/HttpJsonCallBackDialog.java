package com.quasanex.rxvolley;

import com.game.sdk.util.GsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kymjs.rxvolley.HttpCallback;

/**
 * Stand-in for the JSON callback of the app's network library: the whole answer is read as T; an
 * answer whose code is not 200, or a failed request, goes to onFailure.
 */
public abstract class HttpJsonCallBackDialog<T> extends HttpCallback {
    public abstract void onDataSuccess(T data);

    public void onFailure(int errorNo, String msg, String answer) {
    }

    @Override
    public void onSuccess(String answer) {
        JsonObject body = JsonParser.parseString(answer).getAsJsonObject();
        int code = body.get("code").getAsInt();
        if (code != 200) {
            onFailure(code, body.get("msg").getAsString(), answer);
        } else {
            onDataSuccess(GsonUtil.getGson().fromJson(body, typeArgument()));
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        onFailure(errorNo, strMsg, null);
    }
}
