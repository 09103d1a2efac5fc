/*
 * Base activity that pins the font scale to its default, listens for package install, remove and
 * change broadcasts, and feeds pause and resume to analytics. Except in H5GameWebActivity, it
 * subscribes to EventBus for its whole lifetime. On each resume it looks for an H5GameWebActivity
 * in the AppManager stack and runs a login check. Success shows the floating window over the
 * topmost activity; failure hides it and finishes every game activity. Game events bring this
 * activity's task to the front or hide the window, and a logout event tears down the game
 * activities.
 */
package com.quasanex.app.huov7.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.applog.AppLog;
import com.dk.floatingview.FloatWindow;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.H5GameFloatHideEvent;
import com.quasanex.app.huov7.model.H5GameTaskToBackEvent;
import com.quasanex.app.huov7.model.LogoutEvent;
import com.quasanex.app.huov7.model.MediaChannelEnum;
import com.quasanex.app.huov7.receiver.AppInstallReceiver;
import com.quasanex.app.huov7.ui.H5GameWebActivity;
import com.quasanex.app.huov7.ui.StartActivity;
import com.quasanex.app.huov7.util.AuthLoginUtil;
import com.game.sdk.SdkConstant;
import com.game.sdk.log.L;
import com.game.sdk.so.SdkNative;
import com.jaeger.library.StatusBarUtil;
import com.liang530.application.BaseActivity;
import com.liang530.manager.AppManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImmerseActivity extends BaseActivity {

    /**
     * Registered in onCreate and unregistered in onDestroy; the null check there covers a destroy
     * that happens before onCreate assigned it.
     */
    AppInstallReceiver appInstallReceiver;
    /**
     * Assigned in setContentView(int) from R.id.huo_sdk_rl_title; it stays null when the layout
     * has no such view, and setTitleViewVisible then only logs an error.
     */
    View titleView;//需要设置

    /**
     * 登录校验成功后, 若最顶部Activity不是H5游戏页或启动页且正在玩H5游戏, 显示悬浮窗
     */
    private void showFloatWindowForTopActivity() {
        // topActivity is refreshed from the last entry of SdkConstant.activityList only when that
        // list is non-empty; otherwise the value stored earlier is used unchanged.
        if (SdkConstant.activityList.size() > 0) {
            SdkConstant.topActivity = SdkConstant.activityList.get(SdkConstant.activityList.size() - 1);
            L.b(TAG, "h5GameFloatShow   当前最顶部Activity是：" + SdkConstant.topActivity);
        }

        if (SdkConstant.topActivity != null) {

            // The game page and the start page are excluded, so the floating window is never shown
            // over them by this path.
            if (
                    !(SdkConstant.topActivity instanceof H5GameWebActivity)
                            && !(SdkConstant.topActivity instanceof StartActivity)
                    ) {
                // This is a second login check, nested inside the one onResume already made before
                // calling this method.
                AuthLoginUtil.getInstance().checkLogin(mContext, new AuthLoginUtil.OnLoginListener() {
                    @Override
                    public void onSuccess() {
                        // A successful login is not enough on its own: the window appears only
                        // while SdkConstant.h5PlayingGameId is non-empty.
                        if (!TextUtils.isEmpty(SdkConstant.h5PlayingGameId)) {
                            FloatWindow.get().show();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                    }
                });
            }

        }
    }

    public void setTitleViewVisible(boolean isVisible) {
        if (titleView == null) {
            Log.e(TAG, "没有设置titleView");
            return;
        }
        if (isVisible) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setStatusBarColor() {
        // The 100 is passed as the status bar alpha on top of the purple color.
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.color_purple_878ffd), 100);
    }

    // 字体缩放不为默认值时恢复默认配置, 使字体大小不随系统设置改变
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Runs on every resource lookup, so a user setting such as 1.15 is reset to the default
        // scale before the resources are handed back.
        if (resources.getConfiguration().fontScale != 1) { //非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults(); //设置默认
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The reset happens as a side effect of getResources, so calling it here reapplies the
        // reset when the system font scale changes while the activity is running.
        if (newConfig.fontScale != 1)
            getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because every subclass inherits this onCreate, the push agent's start hook runs for each
        // created activity.
        PushAgent.getInstance(this).onAppStart();
        appInstallReceiver = new AppInstallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of the three actions.
        filter.addDataScheme("package");
        registerReceiver(appInstallReceiver, filter);
        // The game activity never registers, so these event handlers run only in the other
        // activities. The isRegistered guard avoids the exception EventBus throws on a second
        // registration.
        if (!(this instanceof H5GameWebActivity)) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appInstallReceiver != null) {
            unregisterReceiver(appInstallReceiver);
        }
        if (!(this instanceof H5GameWebActivity)) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5GameFloatHideEvent(H5GameFloatHideEvent event) {
        // Every registered activity receives this event and moves its own task to the front before
        // hiding the floating window.
        bringTaskToFront(getTaskId());
        FloatWindow.get().hide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5GameTaskToBackEvent(H5GameTaskToBackEvent event) {
        bringTaskToFront(getTaskId());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        FloatWindow.get().hide();
        // Every H5GameWebActivity is dropped from AppManager's stack and finished together with
        // its task, which closes all running games.
        for (Activity activity : AppManager.getActivityStack()) {
            if (activity instanceof H5GameWebActivity) {
                AppManager.getAppManager().removeActivity(activity);
                activity.finishAndRemoveTask();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // AppLog is told about the pause only for the TOUTIAO media channel; onResume applies the
        // same rule.
        if (BaseAppUtil.getMediaChannel(this).equals(MediaChannelEnum.TOUTIAO)) {
            AppLog.onPause(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The status bar is colored in onPostCreate, after the subclass's onCreate has set its
        // content view.
        setStatusBarColor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (BaseAppUtil.getMediaChannel(this).equals(MediaChannelEnum.TOUTIAO)) {
            AppLog.onResume(this);
        }
        // The loop stops at the first H5GameWebActivity found, since only presence matters.
        boolean hasH5Game = false;
        for (Activity activity : AppManager.getActivityStack()) {
            if (activity instanceof H5GameWebActivity) {
                hasH5Game = true;
                break;
            }
        }
        L.d(TAG, "当前是否开启了H5游戏 " + hasH5Game);
        if (hasH5Game) {
            // On success the floating window is considered for the top activity; on failure the
            // same teardown as onLogoutEvent runs.
            AuthLoginUtil.getInstance().checkLogin(mContext, new AuthLoginUtil.OnLoginListener() {
                @Override
                public void onSuccess() {
                    showFloatWindowForTopActivity();
                }

                @Override
                public void onFailure(String errMsg) {
                    FloatWindow.get().hide();
                    for (Activity activity : AppManager.getActivityStack()) {
                        if (activity instanceof H5GameWebActivity) {
                            AppManager.getAppManager().removeActivity(activity);
                            activity.finishAndRemoveTask();
                        }
                    }
                }
            });
        } else {
            // With no game activity in the stack, the floating window is hidden unconditionally.
            FloatWindow.get().hide();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // SdkNative.initParams runs only while SdkConstant.HS_APPID is empty.
        if (TextUtils.isEmpty(SdkConstant.HS_APPID)) {
            SdkNative.initParams(this);
        }
        // The lookup comes after super.setContentView so the layout is already inflated; only this
        // int overload assigns titleView.
        titleView = findViewById(R.id.huo_sdk_rl_title);
    }

    /**
     * MOVE_TASK_NO_USER_ACTION makes the platform treat the task switch as not initiated by the
     * user.
     */
    private void bringTaskToFront(int taskId) {
        ((ActivityManager) this.getSystemService(ACTIVITY_SERVICE)).moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION);
    }

}
