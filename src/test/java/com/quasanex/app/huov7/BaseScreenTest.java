/*
 * Robolectric tests of behaviour shared across screens: the fixed font scale and status-bar
 * colour, the package receiver's lifetime, and the floating window's response to sign-in and the
 * playing H5 game. They also cover AppLog lifecycle logging gated by the channel, and the detail
 * screen's title bar. Screens are built through the AppTest helpers, which close them afterwards.
 * The test object itself subscribes to EventBus to count package broadcasts.
 */
package com.quasanex.app.huov7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.res.*;
import android.graphics.Color;
import android.net.Uri;
import android.os.*;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dk.floatingview.FloatWindow;
import com.game.sdk.SdkConstant;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.model.*;
import com.quasanex.app.huov7.ui.*;

import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class BaseScreenTest extends AppTest {
    /**
     * Drives pause and resume directly on an activity, outside its controller.
     */
    private final Instrumentation inst = InstrumentationRegistry.getInstrumentation();
    /**
     * The number of Intents received from EventBus; packagesHeard resets it.
     */
    private int heard;

    /**
     * Pauses before resuming so the lifecycle order stays valid and the resume-time checks run
     * again.
     */
    private void resume(Activity a) {
        inst.callActivityOnPause(a);
        inst.callActivityOnResume(a);
    }

    @Test
    public void fontScaleStaysDefaultAndStatusBarIsColoured() throws Exception {
        Activity main = launchApp();
        Resources res = main.getResources();
        // Works on a copy pushed back through updateConfiguration; the assertion expects the app
        // to keep fontScale at 1 anyway.
        Configuration config = new Configuration(res.getConfiguration());
        config.fontScale = 1.3f;
        res.updateConfiguration(config, res.getDisplayMetrics());
        // The colour check below expects each channel of #878FFD scaled by 155/255 and rounded
        // down: 135→82, 143→86, 253→153.
        assertEquals(1f, main.getResources().getConfiguration().fontScale, 0f);
        // #878FFD darkened by alpha 100 of 255
        assertEquals(Color.rgb(82, 86, 153), main.getWindow().getStatusBarColor());
    }

    /**
     * Counts every Intent posted to the default EventBus while this test is registered.
     */
    @Subscribe
    public void onPackage(Intent intent) {
        heard++;
    }

    /**
     * Sends added, removed and changed broadcasts for one package and idles the main looper so
     * they are delivered. Returns how many reached onPackage: 3 means all were passed on, 0 means
     * none.
     */
    private int packagesHeard() {
        heard = 0;
        for (String a : new String[]{Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_CHANGED})
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(a, Uri.parse("package:a.b")));
        shadowOf(Looper.getMainLooper()).idle();
        return heard;
    }

    @Test
    public void receiverHearsPackagesWhileScreenLives() {
        EventBus.getDefault().register(this); // AppInstallReceiver posts what it hears here
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(3, packagesHeard());
        // 3 while MainActivity lives and 0 after destroy shows the receiver's registration ends
        // with the screen.
        screen.destroy();
        assertEquals(0, packagesHeard());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void floatWindowFollowsLoginAndGame() throws Exception {
        // Starts signed in, with no H5 game playing and the window hidden, so the first check sees
        // no window.
        LoginControl.login();
        SdkConstant.h5PlayingGameId = null;
        FloatWindow.get().hide();
        launchApp();
        Intent game = new Intent().putExtra("url", "about:blank");
        // Two H5 screens, so the sign-out must finish each of them.
        Activity h5 = show(H5GameWebActivity.class, game), h5b = show(H5GameWebActivity.class, game);
        Activity main = show(MainActivity.class, null);
        assertFalse(FloatWindow.get().isShowing());
        // The window appears on resume only once a playing game id is set.
        SdkConstant.h5PlayingGameId = "7";
        resume(main);
        assertTrue(FloatWindow.get().isShowing());
        // After sign-out, a resume hides the window and finishes the open H5 screens.
        LoginControl.logout();
        resume(main);
        assertFalse(FloatWindow.get().isShowing());
        assertTrue(h5.isFinishing() && h5b.isFinishing());

        // A LogoutEvent on the bus must have the same effect without any resume; an
        // H5GameFloatHideEvent only hides the window.
        h5 = show(H5GameWebActivity.class, game);
        FloatWindow.get().show();
        EventBus.getDefault().post(new LogoutEvent());
        assertFalse(FloatWindow.get().isShowing());
        assertTrue(h5.isFinishing());
        FloatWindow.get().show();
        EventBus.getDefault().post(new H5GameFloatHideEvent());
        assertFalse(FloatWindow.get().isShowing());
    }

    private String appLog() {
        // Joins the AppLog messages as a list string such as [a, b], so [] means nothing was
        // logged.
        return ShadowLog.getLogsForTag("AppLog").stream().map(l -> l.msg).toList().toString();
    }

    @Test
    public void appLogHearsOnlyTheToutiaoChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Changes the manifest meta-data in place, so the app reads the new MEDIA_CHANNEL value
        // when it starts.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        assertEquals("OFFICIAL", meta.getString("MEDIA_CHANNEL")); // the manifest's
        meta.putString("MEDIA_CHANNEL", "TOUTIAO");
        Activity main = launchApp();
        inst.callActivityOnPause(main);
        // With TOUTIAO, the log ends with the main screen's resume and pause.
        assertTrue(appLog().endsWith("onResume MainActivity, onPause MainActivity]"));
        // Back on OFFICIAL, a fresh resume and pause must log nothing.
        meta.putString("MEDIA_CHANNEL", "OFFICIAL");
        ShadowLog.clear();
        resume(main);
        inst.callActivityOnPause(main);
        assertEquals("[]", appLog());
    }

    @Test
    public void titleBarHidesAndShows() throws Exception {
        // The screen is loaded first so its title view exists.
        GameDetailActivity detail = openDetail("1", 0);
        View title = detail.findViewById(R.id.huo_sdk_rl_title);
        detail.setTitleViewVisible(false);
        assertEquals(View.GONE, title.getVisibility());
        detail.setTitleViewVisible(true);
        assertEquals(View.VISIBLE, title.getVisibility());
    }
}
