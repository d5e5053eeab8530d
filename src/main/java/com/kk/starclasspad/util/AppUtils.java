/*
 * Static helpers used across the app. They cover random display names from a bundled
 * name.properties asset, a check of which activity is on top, the resources cache folder path, and
 * two alert-dialog builders. They also look up the device MAC address by a method chosen per
 * Android version, format durations, and complete relative image paths against a fixed image host.
 * The name properties and the Random instance are static and shared by every caller. The MAC
 * helpers print read errors and return a fallback string instead of throwing.
 */
package com.kk.starclasspad.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.kk.starclasspad.MyApplication;
import com.kk.starclasspad.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Random;

/**
 * 提供App中常用的简单方法
 */

public class AppUtils {

    public static final String IMG_BASE_URL = "http://img.media-host.example/";

    public static final String HTTP_SCHEME = "http";

    /**
     * Loaded lazily by the name pickers. A load happens only while the set is empty, so a failed
     * load is tried again on the next call.
     */
    public static Properties nameProperties = new Properties();

    public static Random random = new Random();

    /**
     * The girl entry is a comma-separated list, and one element is picked uniformly at random; for
     * example, a list of three names gives each a one-in-three chance.
     */
    public static String randomGirlName() {
        String[] girlStr = new String[0];
        try {
            if (nameProperties.size() == 0) {
                try (InputStream in = MyApplication.getInstance().getAssets().open("name.properties")) {
                    nameProperties.load(in);
                }
            }
            String girlName = nameProperties.getProperty("girl");
            girlStr = girlName.split(",");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return String.valueOf(girlStr[random.nextInt(girlStr.length)]);
    }

    /**
     * Works like randomGirlName but reads the boy entry; both share the same properties load.
     */
    public static String randomBoyName() {
        String[] boyArray = new String[0];
        try {
            if (nameProperties.size() == 0) {
                try (InputStream in = MyApplication.getInstance().getAssets().open("name.properties")) {
                    nameProperties.load(in);
                }
            }
            String boyName = nameProperties.getProperty("boy");
            boyArray = boyName.split(",");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return String.valueOf(boyArray[random.nextInt(boyArray.length)]);
    }

    /**
     * Compares only the top activity of the most recent task, by its full class name. A null
     * context or an empty name returns false without asking the system.
     */
    public static boolean isActivityOnTop(Context context, String activityName) {
        if (context == null || TextUtils.isEmpty(activityName)) return false;
        boolean isOnTop = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1);
        if (taskInfoList != null && taskInfoList.size() > 0)
            isOnTop = activityName.equals(taskInfoList.get(0).topActivity.getClassName());
        return isOnTop;
    }

    /**
     * Builds the path from the application's external cache directory; the context argument is not
     * read. The path ends with a slash, so file names can be appended directly.
     */
    public static String getResourcesDirPath(Context context) {
        return MyApplication.getInstance().getExternalCacheDir().getPath() + "/class/resources/";
    }

    /**
     * Does nothing for an activity that is finishing. Otherwise it shows the dialog at once, with
     * the cancel listener on the negative button and the confirm listener on the positive one.
     */
    public static void showConfirmDialog(Context context, CharSequence title, CharSequence msgCont,
                                         DialogInterface.OnClickListener confirmListener,
                                         DialogInterface.OnClickListener cancelListener,
                                         boolean cancelable) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
        builder.setTitle(title);
        builder.setMessage(msgCont);
        builder.setInverseBackgroundForced(true);

        builder.setNegativeButton("取消", cancelListener);
        builder.setPositiveButton("确定", confirmListener);

        builder.setCancelable(cancelable);
        builder.show();
    }

    /**
     * Unlike showConfirmDialog, this only builds the dialog and returns it, so callers show it
     * themselves. It returns null for a finishing activity, which callers must handle. It has a
     * single acknowledge button and cannot be dismissed with back or an outside touch.
     */
    public static AlertDialog createAlertDialog(Context ctx, CharSequence title, CharSequence msgCont,
                                                DialogInterface.OnClickListener confirmListener) {
        if (ctx instanceof Activity && ((Activity) ctx).isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AlertDialog);
        builder.setTitle(title);
        builder.setMessage(msgCont);
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton("我知道了",
                confirmListener);
        builder.setCancelable(false);
        return builder.create();
    }


    /**
     * 获取设备mac地址
     */
    public static String getMacAddress(Context context) {
        // Picks the source by SDK level: WifiManager below M, the wlan0 sysfs file on M, and the
        // network interfaces from N on. The pre-M path can return null when connection info is
        // unavailable.
        String macAddress = "02:00:00:00:00:00";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            macAddress = readWlan0MacFile();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            macAddress = readWlan0MacFromInterfaces();
        }
        return macAddress;
    }

    /**
     * SDK 等于23读取mac地址
     */
    private static String readWlan0MacFile() {
        // Returns the file's first line as it is, or the default string if the file cannot be
        // read.
        String macAddress = "02:00:00:00:00:00";
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            macAddress = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * SDK 24及以上读取mac地址
     */
    private static String readWlan0MacFromInterfaces() {
        try {
            // Only the interface named wlan0 is used. With no such interface, or on any exception,
            // the default string is returned; a wlan0 without a hardware address gives an empty
            // string.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon, and the trailing
                    // colon is removed below; for example, bytes 0x1A and 0x2B give "1A:2B".
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 获取WiFi设备的mac地址
     */
    private static String getWifiMacAddress(final Context context) {
        // A missing context or Wi-Fi service gives the default string. Errors from
        // getConnectionInfo are swallowed and lead to a null result.
        if (context == null) {
            return "02:00:00:00:00:00";
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "02:00:00:00:00:00";
        }
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return null;
        }
        String macAddress = info.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            // Uppercased with a fixed locale so the result does not depend on the device language.
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        return macAddress;
    }

    /**
     * Durations of 0 or less, or of 24 hours or more, give "00:00", and so does anything under one
     * second. Hours appear only when non-zero and are not padded: 3,725,000 ms is 3725 s and gives
     * "1:02:05", while 65,000 ms gives "01:05".
     */
    public static String formatDuration(long duration) {
        if (duration <= 0 || duration >= 24 * 3600 * 1000) {
            return "00:00";
        }
        StringBuilder formatBuilder = new StringBuilder();
        // Formats with the default locale, so the digits follow the device locale.
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        long totalSeconds = duration / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Any value starting with "http", which includes "https", is returned unchanged. Other
     * non-empty values get IMG_BASE_URL prepended, so "a/b.png" becomes the base followed by
     * "a/b.png". Null and empty values pass through.
     */
    public static String toImageUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith(HTTP_SCHEME)) {
            url = IMG_BASE_URL + url;
        }
        return url;
    }


}
