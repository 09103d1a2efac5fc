package com.quasanex.app.huov7.sharesdk;

/**
 * What to share, and the platform to share it on.
 */
public class ShareDataEvent {
    public String text;
    public String title;
    public String titleUrl;
    public String url;
    public String platform;
    public int iconRes;
}
