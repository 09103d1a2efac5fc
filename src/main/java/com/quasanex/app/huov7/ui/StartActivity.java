/*
 * The entry screen opens MainActivity at tab 0 and then finishes itself, so going back from the
 * main screen does not return here.
 */
package com.quasanex.app.huov7.ui;

import android.os.Bundle;

import com.quasanex.app.huov7.base.ImmerseActivity;

/**
 * The launcher: opens the main screen.
 */
public class StartActivity extends ImmerseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.start(this, 0);
        finish();
    }
}
