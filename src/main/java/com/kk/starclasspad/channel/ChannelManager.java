package com.kk.starclasspad.channel;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

/**
 * 渠道：取自清单 application 的 meta-data "CHANNEL"，没有时为默认渠道（内部测试包）
 */
public class ChannelManager {
    public static final String DEFAULT_CHANNEL = "default";
    private static String channelId = DEFAULT_CHANNEL;

    public static void loadChannel(MultiDexApplication application) {
        try {
            Bundle metaData = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.get("CHANNEL") != null) {
                channelId = String.valueOf(metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isDefaultChannel() {
        return DEFAULT_CHANNEL.equals(channelId);
    }

    public static String getChannelId() {
        return channelId;
    }
}
