package com.liang530.application;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.liang530.manager.AppManager;

/**
 * Stand-in for the UI library's base screen: keeps itself on AppManager's stack while it lives.
 */
public class BaseActivity extends FragmentActivity {
    protected Context mContext;
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    protected void setStatusBarColor() {
    }
}
