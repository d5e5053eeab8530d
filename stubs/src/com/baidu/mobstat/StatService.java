// Stand-in for Baidu Mobile Statistics' StatService (com.baidu.mobstat:mtj-sdk, not served): it keeps the settings
// and the user id.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static MtjConfig.FeedTrackStrategy feedTrack;
    public static String appKey;
    public static String channel;
    public static int exceptionLog;
    public static int sessionTimeOut;
    public static boolean debugOn;
    public static boolean authorized;
    public static boolean autoTrace;
    public static String userId;

    public static void setFeedTrack(MtjConfig.FeedTrackStrategy strategy) {
        feedTrack = strategy;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setAppChannel(Context context, String channelName, boolean withPreference) {
        channel = channelName;
    }

    public static void setOn(Context context, int flag) {
        exceptionLog = flag;
    }

    public static void setSessionTimeOut(int seconds) {
        sessionTimeOut = seconds;
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void setAuthorizedState(Context context, boolean state) {
        authorized = state;
    }

    public static void autoTrace(Context context, boolean trace, boolean fragment) {
        autoTrace = trace;
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }
}
