/*
 * A TextView used as one game's download-or-open button. setGameBean stores the game and its
 * analytics source, then sets the first label. A click launches the game when the package manager
 * has a launch intent for its package; otherwise it enqueues a system download. While attached,
 * the view is registered with the default EventBus, so every Intent posted there runs
 * onPackageChanged again and relabels the button.
 */
package com.quasanex.app.huov7.view;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quasanex.app.huov7.constant.MetricEventEnum;
import com.quasanex.app.huov7.model.GameBean;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.util.AddMobClickUtill;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A game's download button: downloads the game through the system's DownloadManager, or opens it
 * while it is installed. It looks again when AppInstallReceiver posts a package change.
 */
public class GameDetailDownView extends TextView {
    /**
     * Null until setGameBean is called; while it is null a click falls through to download(),
     * which returns at once.
     */
    private GameBean bean;
    private String metricFrom;
    private String metricValue;

    public GameDetailDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The launch intent is looked up at click time, so a game installed since the last relabel
        // still opens.
        setOnClickListener(v -> {
            Intent launch = launchIntent();
            if (launch != null) {
                getContext().startActivity(launch);
            } else {
                download();
            }
        });
    }

    public void setGameBean(GameBean bean, String metricFrom, String metricValue) {
        this.bean = bean;
        this.metricFrom = metricFrom;
        this.metricValue = metricValue;
        // Null is accepted because onPackageChanged ignores its argument; this call only computes
        // the label.
        onPackageChanged(null);
    }

    /** Starts downloading the game. */
    public void download() {
        // Without a link nothing is enqueued and the label stays as it was.
        if (bean == null || TextUtils.isEmpty(bean.downlink)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(bean.downlink))
                .setTitle(bean.gamename)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The label stays 下载中 until the next package event or setGameBean call computes it again.
        setText("下载中");
        if (!TextUtils.isEmpty(metricFrom)) {
            // For example, metricFrom home with metricValue banner reports key home with value
            // banner下载数, and an empty metricValue gives just 下载数. Nothing is reported when
            // metricFrom is empty.
            AddMobClickUtill.reportEvent(MetricEventEnum.GAME_DATA_SOURCE_INFO, new MetricGameDetailParam()
                    .buildMetricKey(metricFrom).buildMetricValue(TextUtils.isEmpty(metricValue) ? "下载数" : metricValue + "下载数"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageChanged(Intent packageBroadcast) {
        setText(launchIntent() != null ? "打开" : "下载");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow, so a detached button
        // hears no package events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Null when there is no bean, no package name, or no launcher activity for the package;
     * callers treat null as not installed.
     */
    private Intent launchIntent() {
        return bean == null || TextUtils.isEmpty(bean.packagename) ? null
                : getContext().getPackageManager().getLaunchIntentForPackage(bean.packagename);
    }
}
