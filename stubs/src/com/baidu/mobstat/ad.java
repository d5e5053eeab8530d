// Stand-in for Baidu Mobile Statistics' StatService (com.baidu.mobstat:mtj-sdk, not served), under the shrunk
// names the app calls: it keeps the settings and the user id.
package com.baidu.mobstat;

import android.content.Context;

public class ad {
    public static u.a_2 feedTrack;
    public static String appKey;
    public static String channel;
    public static int exceptionLog;
    public static int sessionTimeOut;
    public static boolean debugOn;
    public static boolean authorized;
    public static boolean autoTrace;
    public static String userId;

    // setFeedTrack
    public static void a(u.a_2 strategy) {
        feedTrack = strategy;
    }

    // setAppKey
    public static void a(String key) {
        appKey = key;
    }

    // setAppChannel
    public static void a(Context context, String channelName, boolean withPreference) {
        channel = channelName;
    }

    // setOn
    public static void a(Context context, int flag) {
        exceptionLog = flag;
    }

    // setSessionTimeOut
    public static void b(int seconds) {
        sessionTimeOut = seconds;
    }

    // setDebugOn
    public static void a(boolean on) {
        debugOn = on;
    }

    // setAuthorizedState
    public static void a(Context context, boolean state) {
        authorized = state;
    }

    // autoTrace
    public static void a(Context context, boolean trace, boolean fragment) {
        autoTrace = trace;
    }

    // setUserId
    public static void c(Context context, String id) {
        userId = id;
    }
}
