/*
 * Static status-bar helpers that branch on API level. From Lollipop up the work goes to
 * StatusBarLollipop, on KitKat to StatusBarKitKat, and below KitKat the calls do nothing.
 * setStatusBarColorCompat first tries two reflection helpers that set vendor-specific dark-icon
 * window flags. If both fail, it falls back to the platform light-status-bar flag on Marshmallow
 * and later. The reflection helpers return false instead of throwing when a field, class or method
 * is absent, and that result decides which branch runs.
 */
package com.kk.framework.statusbar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 系统栏工具类
 */
public class StatusBarUtil {
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarLollipop.setStatusBarColor(activity,statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarKitKat.setStatusBarColor(activity, statusColor);
        }
    }

    /**
     * "Default" means non-light mode. On KitKat the flag is not passed on, and
     * StatusBarKitKat.setStatusBarDefault is called instead.
     */
    public static void setStatusBarDefault(Activity activity) {
        setStatusBarLightMode(activity, false);
    }

    public static void setStatusBarLightMode(Activity activity, boolean isLight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarLollipop.setStatusBarLightMode(activity, isLight);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarKitKat.setStatusBarDefault(activity);
        }
    }

    public static void setCollapsingBarColor(@NonNull Activity activity,
                                             AppBarLayout appBarLayout,
                                             CollapsingToolbarLayout ctl,
                                             Toolbar toolbar,
                                             @ColorInt int color) {
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarLollipop.setCollapsingBarColor(activity, appBarLayout, ctl, toolbar, color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
           StatusBarKitKat.setCollapsingBarColor(activity, appBarLayout, ctl, toolbar, color);
        }
    }

    /**
     * 设置状态栏颜色,并尝试把状态栏图标设置为深色
     *
     * @param activity 需要设置的界面
     * @param color  状态栏颜色
     */
    public static void setStatusBarColorCompat(Activity activity, int color) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The || short-circuits, so the second helper runs only when the first one fails.
            // Success from either means the icons are already dark and only the colour remains to
            // set.
            if (setMiuiStatusBarDarkMode(activity, true) ||
                    setMeizuStatusBarDarkMode(activity, true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(color);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Only KitKat reaches here, so setStatusBarColor takes its StatusBarKitKat
                    // branch.
                    setStatusBarColor(activity, color);
                }
            } else {
                // Neither vendor flag applied. On API 21 and 22 nothing happens here, not even the
                // colour change; from API 23 the platform flag is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//设置主题为透明色
                    // setSystemUiVisibility replaces the whole visibility value rather than adding
                    // to it, so flags set earlier are cleared. LAYOUT_FULLSCREEN lets content draw
                    // under the bar.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//设置视图布局全屏,状态栏图标为深色
                    activity.getWindow().setStatusBarColor(color);//设置状态栏背景颜色
                    // Because the layout now extends under the bar, the first child of the content
                    // view is made to fit system windows and insets are re-dispatched, which pads
                    // it below the bar; an empty content view skips this.
                    ViewGroup rootView = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
                    View childView = rootView.getChildAt(0);
                    if (childView != null) {
                        childView.setFitsSystemWindows(true);
                        ViewCompat.requestApplyInsets(childView);
                    }
                }
            }
        }
    }

    public static void setCollapsingBarColorCompat(Activity activity,
                                                   AppBarLayout appBarLayout,
                                                   CollapsingToolbarLayout ctl,
                                                   Toolbar toolbar,
                                                   int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarLollipop.setCollapsingBarColorCompat(activity, appBarLayout, ctl, toolbar, color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarKitKat.setCollapsingBarColorCompat(activity, appBarLayout, ctl, toolbar, color);
        }
    }

    /**
     * 设置状态栏深色浅色切换
     */
    static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        // The result stays true only if the flag class, its field and setExtraFlags all resolve
        // and the call succeeds; any exception turns it false.
        boolean result = true;
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            // Class.forName throws ClassNotFoundException where this class does not exist, and the
            // catch below turns that into false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is always the flag itself; the first is the flag when darkmode
            // is true, or 0 when it is false.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0,
                    darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    static boolean setMeizuStatusBarDarkMode(Activity activity, boolean darkmode) {
        boolean result = true;
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // getInt(null) works because the flag is a static field, while meizuFlags is read from
            // this window's attribute object. Example: value 0b0100 with bit 0b0001 becomes 0b0101
            // when setting and stays 0b0100 when clearing.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (darkmode) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // Writing the params back with setAttributes is what makes the window apply the
            // changed flags.
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 为内容区域设置顶部内边距
     *
     * @param activity   需要设置的界面
     * @param paddingTop 顶部内边距
     */
    static void setStatusBarPadding(Activity activity, int paddingTop) {
        // This replaces any existing padding on the content view: left, right and bottom become 0.
        ViewGroup contentViewGroup = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
        contentViewGroup.setPadding(0, paddingTop, 0, 0);
    }

    static int dp2px(Context context, float dp) {
        // The cast truncates: 24dp at density 2.0 is 48px, and 10.5dp at density 1.5 is 15.75,
        // giving 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
