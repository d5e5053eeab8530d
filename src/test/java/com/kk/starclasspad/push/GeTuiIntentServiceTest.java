package com.kk.starclasspad.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.igexin.sdk.GTIntentService;
import com.kk.framework.util.SettingManager;
import com.kk.starclasspad.MyApplication;
import com.kk.starclasspad.ui.login.LoginActivity;
import com.kk.starclasspad.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GeTuiIntentServiceTest {

    private static void deliver(byte[] payload) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeTuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
        Robolectric.buildIntentService(GeTuiIntentService.class, intent).create().handleIntent();
    }

    @Test
    public void afterConsentTheChannelHandsItsClientIdToBeStored() {
        MyApplication.initThirdPartySdks();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (GeTuiIntentService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildIntentService(GeTuiIntentService.class, started).create().handleIntent();
            }
        }
        assertFalse(SettingManager.getInstance().getString("client_id").isEmpty());
    }

    @Test
    public void actionTwoEndsTheSessionAndSaysWhy() {
        AppPreferences.getInstance().setToken("token-1");
        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        deliver("{\"action\":2,\"content\":\"账号已在其他设备登录\"}".getBytes());

        assertEquals("", AppPreferences.getInstance().getToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        assertEquals("账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherActionsBecomeANotificationThatOpensTheApp() {
        deliver("{\"action\":1,\"content\":\"明天九点上课\"}".getBytes());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("明天九点上课", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(ShadowToast.shownToastCount() == 0);
    }
}
