package com.game.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game SDK's globals: the values that the app's screens read and write.
 */
public class SdkConstant {
    public static String HS_APPID = "";
    public static String HS_AGENT = "";
    public static String umengDeviceToken;
    public static List<Activity> activityList = new ArrayList<>();
    public static Activity topActivity;
    public static String h5UrlPre;
    public static String h5PlayingGameId;
    public static String metricFrom;
    public static String metricValue;
    public static boolean isDynamicServer;
    public static String dynamicServerContent;
    public static int preCount;
    public static String gameName;
    public static String gameNameSuffix;
    public static float score;
    public static int scoredCount;
    public static Object rebateInfoBean;
    public static boolean mIsTopVideo;
    public static boolean mIsMainVideo;
    public static boolean isVideoPlaying;
    public static long mVideoCurPlayPosition;
}
