/*
 * A centred TextView that covers a screen. showLoading and showFail make it visible with their
 * text and optional background, and showSuccess hides it with GONE.
 */
package com.quasanex.app.huov7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Covers a screen while its data loads, or when it could not be loaded.
 */
public class LoadStatusView extends TextView {
    /**
     * Resource ids for the two backgrounds; 0, the default, means keep the current background.
     */
    private int loadingBg;
    private int loadFailBg;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setLoadingBg(int colorRes) {
        loadingBg = colorRes;
    }

    public void setLoadFailBg(int colorRes) {
        loadFailBg = colorRes;
    }

    /** Load failed. */
    public void showFail() {
        show("加载失败", loadFailBg);
    }

    /** Loading. */
    public void showLoading() {
        show("加载中...", loadingBg);
    }

    /** Loaded: gone. */
    public void showSuccess() {
        setVisibility(GONE);
    }

    private void show(String text, int background) {
        setText(text);
        // A zero id skips the change, so a state without its own background keeps the one the
        // previous state drew.
        if (background != 0) {
            setBackgroundResource(background);
        }
        setVisibility(VISIBLE);
    }
}
