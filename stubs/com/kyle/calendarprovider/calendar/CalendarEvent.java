package com.kyle.calendarprovider.calendar;

/**
 * Stand-in for the calendar library's event: what the app puts in the device calendar.
 */
public class CalendarEvent {
    public long id;
    public final String title;
    public final String description;
    public final String location;
    public final long start;
    public final long end;
    public final int advanceTime;
    public final String rRule;

    public CalendarEvent(String title, String description, String location, long start, long end,
                         int advanceTime, String rRule) {
        this.title = title;
        this.description = description;
        this.location = location;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }
}
