// Stand-in for Umeng share's PlatformConfig (com.umeng.umsdk:share-core, not served): keeps the WeChat keys.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinAppId;
    public static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
