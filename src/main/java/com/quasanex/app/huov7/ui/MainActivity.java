/*
 * The main screen. start launches it with the starting tab as the int extra "tab", and onCreate
 * inflates activity_main.
 */
package com.quasanex.app.huov7.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.ImmerseActivity;

/**
 * The main screen, opened at a tab.
 */
public class MainActivity extends ImmerseActivity {
    public static void start(Context context, int tab) {
        // StartActivity passes 0 here.
        context.startActivity(new Intent(context, MainActivity.class).putExtra("tab", tab));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
