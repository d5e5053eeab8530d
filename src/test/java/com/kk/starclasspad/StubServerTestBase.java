package com.kk.starclasspad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.kk.framework.util.SettingManager;
import com.kk.starclasspad.build.ServerUrl;
import com.kk.starclasspad.ui.login.LoginActivity;
import com.kk.starclasspad.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Starts the stand-in server and points the app at it, as the consent step does after the setting is stored. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTestBase {
    protected static final String PHONE = "13800138000";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        AppPreferences.getInstance().logout();
        AppPreferences.getInstance().putString(ServerUrl.SERVER_URL_KEY, server.baseUrl());
        MyApplication.initThirdPartySdks();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: answers are delivered on the main thread. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The text of the next toast shown after the action. */
    protected static String nextToast(Runnable action) throws Exception {
        final int shown = ShadowToast.shownToastCount();
        action.run();
        await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The class names of the activities started since the last call, in order. */
    protected static List<String> drainStarted() {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    protected static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Sends a code to the phone typed on the login screen and types the code the server issued. */
    protected void typeIssuedCode(Activity login, String phone) throws Exception {
        type(login, R.id.et_phone, phone);
        assertEquals(text(R.string.send_success), nextToast(() -> click(login, R.id.tv_send_code)));
        type(login, R.id.et_code, server.lastSms(phone));
    }

    /** Logs in on the app's login screen, consent given; answers the intent of the home screen it opens. */
    protected Intent login(String phone) throws Exception {
        SettingManager.getInstance().putBoolean("is_agree", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeIssuedCode(login, phone);
        assertEquals(text(R.string.login_success), nextToast(() -> click(login, R.id.tv_login)));
        assertTrue(login.isFinishing());
        return shadowOf(login).getNextStartedActivity();
    }
}
