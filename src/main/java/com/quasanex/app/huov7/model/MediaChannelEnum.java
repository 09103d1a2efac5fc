package com.quasanex.app.huov7.model;

/**
 * The media channel that this build of the app is published through.
 */
public enum MediaChannelEnum {
    /** The app's own channel. */
    OFFICIAL,
    TOUTIAO
}
