/*
 * Checks three start-up paths of the app under Robolectric, using launch helpers inherited from
 * AppTest. Opening StartActivity finishes it and leads to MainActivity, while the static
 * SdkConstant.activityList holds the live activities in creation order and drops each one when it
 * is destroyed. Push set-up runs once the main looper idles: it copies the device token saved in
 * the "upush" preferences into SdkConstant and turns an incoming message into a system
 * notification. The global multi-type pool maps SplitLine rows to their provider.
 */
package com.quasanex.app.huov7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.os.Process;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.game.sdk.SdkConstant;
import com.quasanex.app.huov7.base.PushHelper;
import com.quasanex.app.huov7.model.SplitLine;
import com.quasanex.app.huov7.provider.SplitLineViewProvider;
import com.quasanex.app.huov7.ui.*;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import me.drakeet.multitype.*;

public class StartTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startOpensMainAndScreensAreTracked() throws Exception {
        // The list is static and outlives earlier tests, so it is emptied first; otherwise the
        // equality checks below would also see their activities.
        SdkConstant.activityList.clear();
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // By the time setup() has run create, start and resume, StartActivity is already
        // finishing, so it gave way on its own during those steps.
        assertTrue(start.get().isFinishing());
        Activity main = follow(start.get());
        assertEquals(MainActivity.class, main.getClass());
        // List equality compares elements in order, so the start screen must have been added
        // before MainActivity.
        assertEquals(List.of(start.get(), main), SdkConstant.activityList);
        start.destroy();
        // Destroying the start screen removes only its own entry, and MainActivity stays listed.
        assertEquals(List.of(main), SdkConstant.activityList);
    }

    @Test
    public void pushRegistersAndShowsNotifications() throws Exception {
        // Reset so the next check can pass only if the work queued on the main looper writes the
        // token again.
        SdkConstant.umengDeviceToken = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getSharedPreferences("upush", 0).getString("device_token", ""), SdkConstant.umengDeviceToken);

        PushAgent agent = PushAgent.getInstance(app);
        assertNotNull(agent.getNotificationClickHandler());
        // A message whose JSON has a msg_id and the title "T" must yield exactly one posted
        // notification carrying that title.
        agent.getMessageHandler().dealWithNotificationMessage(app,
                new UMessage(new JSONObject("{\"msg_id\":\"1\",\"title\":\"T\"}")));
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("T", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        // Vendor channels: registered at start in the main process, not from another one.
        assertEquals(4, ShadowLog.getLogsForTag("VendorPush").size());
        // Reports the test's own pid as running in the package's ":push" process, so the second
        // init sees itself outside the main process.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":push", Process.myPid(), null)));
        // Cleared so the check below counts only lines written by this second init.
        ShadowLog.clear();
        PushHelper.init(app);
        assertTrue(ShadowLog.getLogsForTag("VendorPush").isEmpty());
    }

    @Test
    public void splitLineRowsHaveTheirProvider() {
        ItemViewProvider<?> rows = GlobalMultiTypePool.getProviderByClass(SplitLine.class);
        assertTrue(rows instanceof SplitLineViewProvider);
        // The inflated row must carry layout params with a positive height; null params would fail
        // this check with an exception.
        assertTrue(rows.onCreateView(LayoutInflater.from(app), new FrameLayout(app)).getLayoutParams().height > 0);
    }
}
