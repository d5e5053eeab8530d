package com.kk.framework.util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.kk.framework.app.AppContext;

/**
 * 通过应用 Context 读取资源
 */
public class ResourceHelper {

    public static String getString(int resId) {
        return AppContext.getApplication().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContext.getApplication(), resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContext.getApplication(), resId);
    }
}
