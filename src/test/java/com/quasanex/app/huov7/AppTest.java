package com.quasanex.app.huov7;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.ui.GameDetailActivity;
import com.quasanex.app.huov7.ui.StartActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Runs the app from its start against the API server stand-in, and closes its screens after. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = new ApiServer();
            System.setProperty("huo.api", "http://127.0.0.1:" + server.start(0) + "/");
        }
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
    }

    protected <T extends Activity> T show(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Pauses a screen shown here, as leaving it does. */
    protected void pause(Activity screen) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == screen) {
                controller.pause();
            }
        }
    }

    /** Shows the screen that `from` started last. */
    @SuppressWarnings("unchecked")
    protected Activity follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return show((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The main screen, as the launcher opens the app. */
    protected Activity launchApp() throws Exception {
        return follow(show(StartActivity.class, null));
    }

    /** A game's detail screen, opened from the main screen once it has loaded or failed to. */
    protected GameDetailActivity openDetail(String gameId, int flag) throws Exception {
        Activity main = launchApp();
        MetricGameDetailParam param = new MetricGameDetailParam();
        param.gameId = gameId;
        param.flag = flag;
        GameDetailActivity.start(main, param);
        GameDetailActivity detail = (GameDetailActivity) follow(main);
        View load = detail.findViewById(R.id.loadview);
        waitFor(() -> load.getVisibility() == View.GONE || "加载失败".equals(((android.widget.TextView) load).getText().toString()));
        return detail;
    }

    /** Runs the main looper until done, for five seconds at most, while requests are answered. */
    protected static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue(waitFor(done));
    }
}
