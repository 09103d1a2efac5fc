package com.game.sdk.http;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.game.sdk.util.GsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kymjs.rxvolley.HttpCallback;

/**
 * Stand-in for the game SDK's callback. The answer {code, msg, data} comes plain here (the auth key
 * decodes nothing): its data goes as T to onDataSuccess with its code and message; a request that
 * fails or an answer that can't be read goes to onFailure.
 */
public abstract class HttpCallbackDecode<T> extends HttpCallback {
    private final Context context;
    private final String authkey;
    private boolean showTs = true;
    private boolean showLoading = true;
    private boolean loadingCancel = true;
    private Dialog loading;

    public HttpCallbackDecode(Context context, String authkey) {
        this.context = context;
        this.authkey = authkey;
    }

    public abstract void onDataSuccess(T data);

    public void onDataSuccess(T data, String code, String msg) {
        onDataSuccess(data);
    }

    public void onFailure(String code, String msg) {
    }

    public void setShowTs(boolean showTs) {
        this.showTs = showTs;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setLoadingCancel(boolean loadingCancel) {
        this.loadingCancel = loadingCancel;
    }

    @Override
    public void onPreStart() {
        if (showLoading) {
            loading = ProgressDialog.show(context, null, "加载中...", true, loadingCancel);
        }
    }

    @Override
    public void onFinish() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void onSuccess(String answer) {
        JsonObject body;
        T data;
        try {
            body = JsonParser.parseString(answer).getAsJsonObject();
            data = GsonUtil.getGson().fromJson(body.get("data"), typeArgument());
        } catch (RuntimeException e) {
            onFailure(-1, "无法解析的应答: " + e.getMessage());
            return;
        }
        onDataSuccess(data, body.get("code").getAsString(), body.get("msg").getAsString());
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        if (showTs) {
            com.liang530.log.T.show(context, strMsg);
        }
        onFailure(String.valueOf(errorNo), strMsg);
    }
}
