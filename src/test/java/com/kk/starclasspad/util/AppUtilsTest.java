package com.kk.starclasspad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void durationsShowHoursOnlyWhenThereAreAnyAndStayWithinADay() {
        assertEquals("01:05", AppUtils.formatDuration(65_000));
        assertEquals("1:00:01", AppUtils.formatDuration(3_601_000));
        assertEquals("00:00", AppUtils.formatDuration(0));
        assertEquals("00:00", AppUtils.formatDuration(24 * 3600 * 1000));
    }

    @Test
    public void relativeImagePathsGetTheImageHostAndFullUrlsStay() {
        assertEquals(AppUtils.IMG_BASE_URL + "a/b.png", AppUtils.toImageUrl("a/b.png"));
        assertEquals("http://127.0.0.1/x.png", AppUtils.toImageUrl("http://127.0.0.1/x.png"));
        assertEquals("", AppUtils.toImageUrl(""));
    }

    @Test
    public void confirmDialogCallsTheChosenButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final int[] which = {0};
        AppUtils.showConfirmDialog(activity, "标题", "内容", (d, w) -> which[0] = 1, (d, w) -> which[0] = 2, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, which[0]);
        assertTrue(AppUtils.getMacAddress(activity).matches("([0-9A-F]{2}:){5}[0-9A-F]{2}|02:00:00:00:00:00"));
    }
}
