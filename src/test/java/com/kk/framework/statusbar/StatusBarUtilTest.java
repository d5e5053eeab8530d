package com.kk.framework.statusbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private int uiFlags() {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    /** the scrims fade in while collapsing, so only their RGB is fixed */
    private static int rgb(android.graphics.drawable.Drawable scrim) {
        return ((ColorDrawable) scrim).getColor() & 0xFFFFFF;
    }

    @Test
    public void colouredStatusBarAndIconShade() {
        StatusBarUtil.setStatusBarColor(activity, Color.RED);
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        StatusBarUtil.setStatusBarLightMode(activity, true);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, uiFlags() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtil.setStatusBarDefault(activity);
        assertEquals(0, uiFlags() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void collapsingBarTakesTheColourOnceCollapsedUnderAClearStatusBar() {
        AppBarLayout appBar = new AppBarLayout(activity);
        CollapsingToolbarLayout ctl = new CollapsingToolbarLayout(activity);
        Toolbar toolbar = new Toolbar(activity);
        appBar.addView(ctl);
        ctl.addView(toolbar);
        StatusBarUtil.setCollapsingBarColor(activity, appBar, ctl, toolbar, Color.BLUE);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertEquals(Color.BLUE & 0xFFFFFF, rgb(ctl.getContentScrim()));
        assertEquals(Color.BLUE & 0xFFFFFF, rgb(ctl.getStatusBarScrim()));
        assertEquals(0, uiFlags() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtil.setCollapsingBarColorCompat(activity, appBar, ctl, toolbar, Color.GREEN);
        assertEquals(Color.GREEN & 0xFFFFFF, rgb(ctl.getContentScrim()));
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                uiFlags() & (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
    }
}
