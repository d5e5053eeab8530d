package com.kk.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * 设置存储：隐私协议同意状态、推送 client id、白板资源路径等
 */
public class SettingManager {
    private static final String PREFS_NAME = "kk_setting";
    private static final String KEY_WHITE_BOARD_PATH = "white_board_path";
    private static final String KEY_WHITE_BOARD_ZIP_PATH = "white_board_zip_path";

    private static SettingManager instance;
    private final SharedPreferences preferences;

    private SettingManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SettingManager(context);
    }

    public static SettingManager getInstance() {
        return instance;
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getWhiteBoardPath() {
        return getString(KEY_WHITE_BOARD_PATH);
    }

    public void setWhiteBoardPath(String path) {
        putString(KEY_WHITE_BOARD_PATH, path);
    }

    public void setWhiteBoardZipPath(String path) {
        putString(KEY_WHITE_BOARD_ZIP_PATH, path);
    }

    /**
     * 文件在服务器上的路径（不带开头的 /），作为本地资源目录下的相对路径
     */
    public static String getAddressFromUrl(String url) {
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path.replaceFirst("^/+", "");
    }

    public static String escapeSpaces(String url) {
        return url.replace(" ", "%20");
    }
}
