/*
 * Shares a ShareDataEvent through ShareSDK on the platform that the event names, then reports the
 * share to Umeng analytics. The report is tagged with a source kept in a static field that all
 * instances share. Call setShareSource before share so that the report names the right source.
 */
package com.quasanex.app.huov7.sharesdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares on WeChat and QQ.
 */
public class ShareUtil {
    private static String shareSource;

    /** Where the next shares start from, reported with each. */
    public static void setShareSource(String source) {
        shareSource = source;
    }

    public void share(Context context, ShareDataEvent event, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(event.platform);
        platform.setPlatformActionListener(listener);
        platform.share(context, event.title, event.text, event.url);
        // The label joins the source and the platform with an underscore, so source detail and
        // platform QQ give detail_QQ. A source that was never set shows as null.
        MobclickAgent.onEvent(context, "share", shareSource + "_" + event.platform);
    }
}
