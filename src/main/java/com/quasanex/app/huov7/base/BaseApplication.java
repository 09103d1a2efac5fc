/*
 * Sets up the application at start. It records the singleton, points SdkConstant.h5UrlPre at the
 * h5game path of the API server, initialises push with preInit and then init, and registers the
 * list row providers. Activities are then appended to SdkConstant.activityList when they are
 * created and removed when they are destroyed, so the list holds the live screens in creation
 * order.
 */
package com.quasanex.app.huov7.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.game.sdk.SdkConstant;
import com.quasanex.app.huov7.http.AppApi;

/**
 * The app: sets up push and the list rows, and keeps SdkConstant.activityList in step with the
 * screens alive, oldest first.
 */
public class BaseApplication extends Application {
    /**
     * Set in onCreate, so getApp returns null if it is called before Application.onCreate has run.
     */
    private static BaseApplication app;

    public static BaseApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        SdkConstant.h5UrlPre = AppApi.getUrl("h5game");
        PushHelper.preInit(this);
        PushHelper.init(this);
        MultiTypeInstaller.registerViewProviders();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appending at the end keeps the list in creation order, oldest first.
                SdkConstant.activityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // A screen that is recreated is removed here, and its new instance is added again
                // at the end of the list.
                SdkConstant.activityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
