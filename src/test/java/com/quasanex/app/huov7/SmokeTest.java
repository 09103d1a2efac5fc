package com.quasanex.app.huov7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.game.sdk.SdkConstant;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.StartActivity;
import com.quasanex.app.huov7.ui.MainActivity;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    static ApiServer server;

    @BeforeClass
    public static void start() {
        server = new ApiServer();
        System.setProperty("huo.api", "http://127.0.0.1:" + server.start(0) + "/");
    }

    @Test
    public void runs() throws Exception {
        ShadowLog.stream = System.out;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        MetricGameDetailParam p = new MetricGameDetailParam();
        p.gameId = "1";
        GameDetailActivity.start(main, p);
        Intent d = shadowOf(main).getNextStartedActivity();
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, d).setup().get();
        for (int i = 0; i < 200; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        SlidingTabLayout tabs = detail.findViewById(R.id.tablayout);
        System.out.println("tabs " + tabs.getTabCount() + " " + tabs.getTitleView(0).getText() + " badge " + tabs.getMsgView(1).getText() + " token " + SdkConstant.umengDeviceToken);
    }
}
