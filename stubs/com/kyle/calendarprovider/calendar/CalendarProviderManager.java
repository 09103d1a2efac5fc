package com.kyle.calendarprovider.calendar;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device calendar, as no calendar provider runs here: the app's account holds
 * its events for as long as the process lives. Like the platform, it refuses all without the
 * calendar permissions.
 */
public class CalendarProviderManager {
    private static final long ACCOUNT_ID = 1;
    private static final List<CalendarEvent> events = new ArrayList<>();
    private static long lastId;

    private static boolean allowed(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /** The app's calendar account id, or -1 without the permissions. */
    public static long obtainCalendarAccountID(Context context) {
        return allowed(context) ? ACCOUNT_ID : -1;
    }

    /** Adds the event: 0 when it was added, -1 when it could not be. */
    public static int addCalendarEvent(Context context, CalendarEvent event) {
        if (!allowed(context)) {
            return -1;
        }
        event.id = ++lastId;
        events.add(event);
        return 0;
    }

    /** The events of that account, or null when there is none to read. */
    public static List<CalendarEvent> queryAccountEvent(Context context, long calendarId) {
        return allowed(context) && calendarId == ACCOUNT_ID ? new ArrayList<>(events) : null;
    }

    /** Deletes the event: 1 when it was deleted, -2 when it could not be. */
    public static int deleteCalendarEvent(Context context, long eventId) {
        return allowed(context) && events.removeIf(event -> event.id == eventId) ? 1 : -2;
    }
}
