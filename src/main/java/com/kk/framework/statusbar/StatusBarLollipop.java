package com.kk.framework.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 5.0及以上的状态栏设置
 */
class StatusBarLollipop {

    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }

    /**
     * 浅色状态栏用深色图标
     */
    static void setStatusBarLightMode(Activity activity, boolean isLight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(isLight ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (!StatusBarUtil.setMiuiStatusBarDarkMode(activity, isLight)) {
            StatusBarUtil.setMeizuStatusBarDarkMode(activity, isLight);
        }
    }

    /**
     * 内容画到透明状态栏下面，折叠后状态栏和标题栏用color
     */
    static void setCollapsingBarColor(Activity activity, AppBarLayout appBarLayout, CollapsingToolbarLayout ctl,
                                      Toolbar toolbar, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        appBarLayout.setFitsSystemWindows(true);
        ctl.setFitsSystemWindows(true);
        ctl.setStatusBarScrimColor(color);
        ctl.setContentScrimColor(color);
        toolbar.setFitsSystemWindows(false);
    }

    static void setCollapsingBarColorCompat(Activity activity, AppBarLayout appBarLayout, CollapsingToolbarLayout ctl,
                                            Toolbar toolbar, int color) {
        setCollapsingBarColor(activity, appBarLayout, ctl, toolbar, color);
        setStatusBarLightMode(activity, true);
    }
}
