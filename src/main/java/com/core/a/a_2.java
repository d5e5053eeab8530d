package com.core.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 缓存最近一次取到的接入点配置
 */
public class a_2 {

    private static final String KEY = "entry_param_config";

    private final SharedPreferences preferences;

    private a_2(Context context) {
        preferences = context.getSharedPreferences("sing_engine", Context.MODE_PRIVATE);
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    public String a() {
        return preferences.getString(KEY, "");
    }

    public void a(String json) {
        preferences.edit().putString(KEY, json).apply();
    }
}
