package com.quasanex.app.huov7.coupon.model;

/**
 * Asks the detail screen to download its game; downLoad false when the game may not be downloaded.
 */
public class DownLoadGameEvent {
    private final boolean downLoad;

    public DownLoadGameEvent(boolean downLoad) {
        this.downLoad = downLoad;
    }

    public boolean isDownLoad() {
        return downLoad;
    }
}
