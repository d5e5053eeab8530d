package com.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 缓存最近一次取到的接入点配置
 */
public class EntryConfigCache {

    private static final String KEY = "entry_param_config";

    private final SharedPreferences preferences;

    private EntryConfigCache(Context context) {
        preferences = context.getSharedPreferences("sing_engine", Context.MODE_PRIVATE);
    }

    public static EntryConfigCache from(Context context) {
        return new EntryConfigCache(context);
    }

    public String getConfig() {
        return preferences.getString(KEY, "");
    }

    public void saveConfig(String json) {
        preferences.edit().putString(KEY, json).apply();
    }
}
