package com.quasanex.app.huov7.model;

/**
 * Posted when the user signs out.
 */
public class LogoutEvent {
}
