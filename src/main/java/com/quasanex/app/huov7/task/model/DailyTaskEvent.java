package com.quasanex.app.huov7.task.model;

/**
 * Posted when the user does something that counts toward a daily task.
 */
public class DailyTaskEvent {
}
