package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quasanex.app.huov7.base.ImmerseActivity;
import com.quasanex.app.huov7.model.H5GameTaskToBackEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * An H5 game's page, in a task of its own. Back sends that task behind, so that the app's
 * screens come forward while the game stays alive.
 */
public class H5GameWebActivity extends ImmerseActivity {
    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, H5GameWebActivity.class).putExtra("url", url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
        EventBus.getDefault().post(new H5GameTaskToBackEvent());
    }
}
