package com.kk.framework.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 4.4的状态栏设置：透明状态栏下垫一条着色的View
 */
class StatusBarKitKat {

    private static final String TAG_STATUS_BAR = "status_bar_view";

    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View statusBarView = decorView.findViewWithTag(TAG_STATUS_BAR);
        if (statusBarView == null) {
            statusBarView = new View(activity);
            statusBarView.setTag(TAG_STATUS_BAR);
            decorView.addView(statusBarView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity), Gravity.TOP));
        }
        statusBarView.setBackgroundColor(statusColor);
        StatusBarUtil.setStatusBarPadding(activity, getStatusBarHeight(activity));
    }

    static void setStatusBarDefault(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View statusBarView = decorView.findViewWithTag(TAG_STATUS_BAR);
        if (statusBarView != null) {
            decorView.removeView(statusBarView);
        }
        StatusBarUtil.setStatusBarPadding(activity, 0);
    }

    /**
     * 标题栏下移到透明状态栏下方，折叠后用color
     */
    static void setCollapsingBarColor(Activity activity, AppBarLayout appBarLayout, CollapsingToolbarLayout ctl,
                                      Toolbar toolbar, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        lp.topMargin = getStatusBarHeight(activity);
        toolbar.setLayoutParams(lp);
        ctl.setContentScrimColor(color);
        ctl.setStatusBarScrimColor(color);
    }

    static void setCollapsingBarColorCompat(Activity activity, AppBarLayout appBarLayout, CollapsingToolbarLayout ctl,
                                            Toolbar toolbar, int color) {
        setCollapsingBarColor(activity, appBarLayout, ctl, toolbar, color);
        if (!StatusBarUtil.setMiuiStatusBarDarkMode(activity, true)) {
            StatusBarUtil.setMeizuStatusBarDarkMode(activity, true);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : StatusBarUtil.dp2px(activity, 25);
    }
}
