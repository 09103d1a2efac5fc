package com.kymjs.rxvolley;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for RxVolley's callback: told before the request starts, then, on the main thread, of
 * the answer or the failure, then that the request is over.
 */
public abstract class HttpCallback {
    public void onPreStart() {
    }

    public void onSuccess(String answer) {
    }

    public void onFailure(int errorNo, String strMsg) {
    }

    public void onFinish() {
    }

    /** The type that a subclass gives its generic superclass, which the answer is read as. */
    protected Type typeArgument() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
