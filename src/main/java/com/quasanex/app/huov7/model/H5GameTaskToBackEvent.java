package com.quasanex.app.huov7.model;

/**
 * Posted when the H5 game's task goes behind, so that the app's screens come forward.
 */
public class H5GameTaskToBackEvent {
}
