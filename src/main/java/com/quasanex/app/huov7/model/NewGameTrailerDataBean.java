/*
 * An immutable value for one coming game in the trailer list. Every field is final and is assigned
 * once by the twelve-argument constructor. The tags list and the video bean are stored as the
 * references passed in, so later changes the caller makes to them show through.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/**
 * A coming game as a row of the new-game trailer list shows it.
 */
public class NewGameTrailerDataBean {
    public final int gameId;
    public final String gamename;
    public final String gameNameSuffix;
    public final String icon;
    public final long issueTime;
    /**
     * This is the caller's list itself, and it is null when the caller passes null.
     */
    public final List<String> tags;
    public final String size;
    public final int prebookCount;
    public final int type;
    public final NewGameVideoBean video;
    /**
     * Because the field is final, a changed reservation needs a new instance of the bean.
     */
    public final boolean reserved;
    public final String chargeDiscount;

    public NewGameTrailerDataBean(int gameId, String gamename, String gameNameSuffix, String icon, long issueTime,
                                  List<String> tags, String size, int prebookCount, int type, NewGameVideoBean video,
                                  boolean reserved, String chargeDiscount) {
        this.gameId = gameId;
        this.gamename = gamename;
        this.gameNameSuffix = gameNameSuffix;
        this.icon = icon;
        this.issueTime = issueTime;
        this.tags = tags;
        this.size = size;
        this.prebookCount = prebookCount;
        this.type = type;
        this.video = video;
        this.reserved = reserved;
        this.chargeDiscount = chargeDiscount;
    }
}
