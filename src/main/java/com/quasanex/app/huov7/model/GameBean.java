package com.quasanex.app.huov7.model;

import android.text.TextUtils;

import com.liang530.control.LoginControl;

/**
 * A game as the server describes it.
 */
public class GameBean {
    public String gameid;
    public String gamename;
    public String gameNameSuffix;
    public String icon;
    public String size;
    public String score;
    public int scoredCount;
    public int prebookCount;
    public String chargeDiscount;
    /** 1 for an H5 game, played in the app's web page. */
    public int isH5;
    /** 1 when the H5 game has a page to play in. */
    public int configH5Url;
    /** 1 once released, 0 for a coming game. */
    public int isRelease;
    /** The release time of a coming game, in seconds. */
    public long gameIssueTime;
    public String downlink;
    public String packagename;
    public String videoUrl;
    public String videoCoverImage;
    /** 1 while the game is a favourite of the user. */
    public int is_collect;
    public int isDynamicServer;
    public String dynamicServerDescribe;
    public ServerInfo serverInfo;
    public Object rebateParam;

    public static class ServerInfo {
        public int isDynamicServer;
        public String dynamicServerDescribe;
    }

    public void setPrebookCount(int prebookCount) {
        this.prebookCount = prebookCount;
    }

    public boolean isConfigH5Url() {
        return configH5Url == 1;
    }

    /** Whether the user is signed in, so that the game can be made a favourite. */
    public boolean isLogin() {
        return !TextUtils.isEmpty(LoginControl.getToken());
    }
}
