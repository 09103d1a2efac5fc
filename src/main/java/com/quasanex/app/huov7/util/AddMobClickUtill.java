/*
 * Sends analytics events to Umeng's MobclickAgent, always against the application from
 * BaseApplication.getApp(). An event goes out as a single label, as a one-entry map, or as a
 * permission outcome.
 */
package com.quasanex.app.huov7.util;

import com.quasanex.app.huov7.base.BaseApplication;
import com.quasanex.app.huov7.constant.MetricEventEnum;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events, through Umeng.
 */
public class AddMobClickUtill {
    /**
     * Sends event.eventId with value as its single label.
     */
    public static void reportEvent(MetricEventEnum event, String value) {
        MobclickAgent.onEvent(BaseApplication.getApp(), event.eventId, value);
    }

    /** The param's metric key with its value. */
    public static void reportEvent(MetricEventEnum event, MetricGameDetailParam param) {
        // The map holds exactly one entry, so each call reports one key with its value.
        Map<String, Object> values = new HashMap<>();
        values.put(param.metricKey, param.metricValue);
        MobclickAgent.onEventObject(BaseApplication.getApp(), event.eventId, values);
    }

    /** Whether the user granted the permission of that name. */
    public static void reportPermission(String name, boolean granted) {
        // For example, name 日历权限 with granted false sends the label 日历权限_denied under the id
        // permission_apply.
        MobclickAgent.onEvent(BaseApplication.getApp(), "permission_apply", name + (granted ? "_granted" : "_denied"));
    }
}
