package com.liang530.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Stand-in for the UI library's activity stack: every BaseActivity alive, oldest first.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    public static AppManager getAppManager() {
        return instance;
    }

    /** A copy, so that callers may remove activities while they walk it. */
    public static Stack<Activity> getActivityStack() {
        return (Stack<Activity>) activityStack.clone();
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
