package com.kk.framework.util;

import android.widget.Toast;

import com.kk.framework.app.AppContext;

public class ToastUtil {

    public static void showToast(int resId) {
        Toast.makeText(AppContext.getApplication(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        Toast.makeText(AppContext.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
