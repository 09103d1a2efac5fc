/*
 * Robolectric tests of reserving the unreleased game 4 and of playing the H5 game 2 from their
 * detail screens. A reservation writes a reminder to the device calendar through
 * CalendarProviderManager and raises the server's prebook count; cancelling removes both. Calendar
 * permissions are granted or denied through the shadow application, and each reservation test
 * empties the calendar first so event counts start at zero. Without permission, a dialog explains
 * the need before anything is written.
 */
package com.quasanex.app.huov7;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.game.sdk.SdkConstant;
import com.kyle.calendarprovider.calendar.*;
import com.liang530.control.LoginControl;
import com.quasanex.app.huov7.model.H5GameTaskToBackEvent;
import com.quasanex.app.huov7.ui.*;

import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.List;

public class ReservationTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reserving needs both reading and writing the calendar.
     */
    private final String[] calendar = {READ_CALENDAR, WRITE_CALENDAR};

    /**
     * Counts H5GameTaskToBackEvent posts while registered.
     */
    public static class ToBack {
        int got;
        @Subscribe public void on(H5GameTaskToBackEvent e) { got++; }
    }

    /**
     * Lists the events in the calendar account the helper uses; this needs read permission.
     */
    private List<CalendarEvent> events() {
        return CalendarProviderManager.queryAccountEvent(app, CalendarProviderManager.obtainCalendarAccountID(app));
    }

    /** Empties the calendar, then leaves its permissions granted or denied. */
    private void calendarAllowed(boolean allowed) {
        // Grants first because deleting needs permission; any denial comes after, once the
        // calendar is empty.
        shadowOf(app).grantPermissions(calendar);
        for (CalendarEvent e : events()) CalendarProviderManager.deleteCalendarEvent(app, e.id);
        if (!allowed) shadowOf(app).denyPermissions(calendar);
    }

    /**
     * Checks label and background together: 取消预约 on the gray background when reserved, 立即预约 on the
     * normal one otherwise.
     */
    private static void assertReserved(Activity d, boolean yes) {
        assertEquals(yes ? "取消预约" : "立即预约", ((TextView) d.findViewById(R.id.tv_reservation)).getText().toString());
        assertEquals(yes ? R.drawable.game_detail_reservation_gray_bg : R.drawable.game_detail_reservation_bg,
                shadowOf(d.findViewById(R.id.ll_reservation_container).getBackground()).getCreatedFromResId());
    }

    private static void tap(Activity d) {
        d.findViewById(R.id.ll_reservation_container).performClick();
    }

    /**
     * Presses the dialog's positive button, then idles so the permission result is handled before
     * the next check.
     */
    private static void confirm() {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Reserves, then cancels from the game's screen opened again. */
    @Test
    public void reserveThenCancel() throws Exception {
        calendarAllowed(true);
        GameDetailActivity d = openDetail("4", 0);
        // Read before the tap, so the awaits below compare against it.
        int count = server.prebookCount("4");
        tap(d);
        // Expects exactly one event holding the title, a description with name and id, the start
        // in epoch milliseconds, and 30 minutes' warning.
        CalendarEvent e = events().get(0);
        assertEquals("1 龙域远征-首发上线提醒 龙域远征(4) 1924992000000 30",
                events().size() + " " + e.title + " " + e.description + " " + e.start + " " + e.advanceTime);
        assertEquals("预约成功，首发前30分钟会收到提醒", ShadowToast.getTextOfLatestToast());
        assertReserved(d, true);
        // The server count is updated by a request, so it is awaited.
        await(() -> server.prebookCount("4") == count + 1);

        GameDetailActivity again = openDetail("4", 0);
        assertReserved(again, true);
        // Once reserved, the alarm icon is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.iv_alarm).getVisibility());
        // Cancelling deletes the calendar event and brings the server count back down.
        tap(again);
        assertTrue(events().isEmpty());
        assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
        assertReserved(again, false);
        await(() -> server.prebookCount("4") == count);
    }

    @Test
    public void withoutCalendarPermissionTheDialogAsksFirst() throws Exception {
        calendarAllowed(false);
        GameDetailActivity d = openDetail("4", 0);
        tap(d);
        // Confirming while denied reports permission_apply with label 日历权限_denied and leaves the
        // game unreserved.
        confirm();
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals("permission_apply: 日历权限_denied")));
        assertReserved(d, false);

        // The denial added nothing: one event once granted on a new screen.
        GameDetailActivity granted = openDetail("4", 0);
        tap(granted);
        // Granting between the tap and the confirm lets the request succeed.
        shadowOf(app).grantPermissions(calendar);
        confirm();
        assertEquals(1, events().size());
        assertReserved(granted, true);
    }

    @Test
    public void h5GameSignsInThenPlays() throws Exception {
        // Starts signed out with nothing playing.
        LoginControl.logout();
        SdkConstant.h5PlayingGameId = null;
        GameDetailActivity d = openDetail("2", 0);
        View play = d.findViewById(R.id.tv_h5_play_game);
        // The first tap only signs in and starts no screen.
        play.performClick();
        assertNotNull(LoginControl.getToken());
        assertNull(shadowOf(d).getNextStartedActivity());

        // Signed in, the second tap records game 2 as playing and opens the H5 screen.
        play.performClick();
        assertEquals("2", SdkConstant.h5PlayingGameId);
        H5GameWebActivity h5 = (H5GameWebActivity) follow(d);
        // The URL must be h5UrlPre?gameId=2&source=2&random=<digits>&token=…&username=…, using the
        // current sign-in's token and user name.
        String url = h5.getIntent().getStringExtra("url"), pre = SdkConstant.h5UrlPre + "?gameId=2&source=2&random=";
        assertTrue(url, url.startsWith(pre) && url.substring(pre.length())
                .matches("\\d+&token=" + LoginControl.getToken() + "&username=" + LoginControl.getUserName()));
        // The WebView is the content view's first child and must have loaded exactly that URL.
        WebView web = (WebView) ((ViewGroup) h5.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        ToBack toBack = new ToBack();
        EventBus.getDefault().register(toBack);
        // Back posts one H5GameTaskToBackEvent and moves the task to the back.
        h5.onBackPressed();
        EventBus.getDefault().unregister(toBack);
        assertEquals(1, toBack.got);
        assertTrue(shadowOf(h5).isTaskMovedToBack());
    }
}
