package com.kk.starclasspad.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.kk.framework.util.SettingManager;
import com.kk.starclasspad.R;
import com.kk.starclasspad.StubServerTestBase;
import com.kk.starclasspad.build.ServerUrl;
import com.kk.starclasspad.ui.home.HomeActivity;
import com.kk.starclasspad.util.AppPreferences;
import com.kk.starclasspad.widget.SettingDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

public class LoginActivityTest extends StubServerTestBase {

    @After
    public void forgetWechatAccount() {
        System.clearProperty("umeng.wechat.unionid");
    }

    private static LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void disagreeingWithThePrivacyPolicyClosesTheApp() {
        LoginActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_agree).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.please_agree), ((TextView) confirm.findViewById(R.id.tvMessage)).getText().toString());
        assertFalse(activity.isFinishing());
        confirm.findViewById(R.id.tvLeft).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(SettingManager.getInstance().getBoolean("is_agree"));
    }

    @Test
    public void phoneLoginWithTheIssuedCodeReachesHomeAndWrongInputStays() throws Exception {
        SettingManager.getInstance().putBoolean("is_agree", true);
        LoginActivity login = launch();
        assertNull(ShadowDialog.getLatestDialog());
        type(login, R.id.et_phone, "");
        assertEquals(text(R.string.please_input_phonenum), nextToast(() -> click(login, R.id.tv_login)));
        typeIssuedCode(login, PHONE);
        assertFalse(login.findViewById(R.id.tv_send_code).isEnabled());
        // the server's refusals, on a second screen: a number it can't read, a second code within 60 s, a disabled account
        LoginActivity again = launch();
        type(again, R.id.et_phone, "1380013800x");
        assertEquals(text(R.string.please_input_phonenum), nextToast(() -> click(again, R.id.tv_send_code)));
        type(again, R.id.et_phone, PHONE);
        assertEquals(text(R.string.vicode_resend_60s), nextToast(() -> click(again, R.id.tv_send_code)));
        typeIssuedCode(again, "13900000018");
        assertEquals(text(R.string.account_bad), nextToast(() -> click(again, R.id.tv_login)));
        assertFalse(again.isFinishing());

        String code = server.lastSms(PHONE);
        type(login, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        assertEquals(text(R.string.please_input_viacode), nextToast(() -> click(login, R.id.tv_login)));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.et_code, code);
        assertEquals(text(R.string.login_success), nextToast(() -> click(login, R.id.tv_login)));
        assertEquals(HomeActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
        assertEquals(PHONE, AppPreferences.getInstance().getUserInfo().getMobile());
        assertEquals(PHONE, AppPreferences.getInstance().getLoginPhone());
        assertFalse(AppPreferences.getInstance().getToken().isEmpty());
    }

    @Test
    public void unboundWechatAccountBindsThePhoneTypedOnTheScreenAndReachesHome() throws Exception {
        System.setProperty("umeng.wechat.unionid", "wx-union-2");
        SettingManager.getInstance().putBoolean("is_agree", true);
        LoginActivity login = launch();
        TextView loginButton = login.findViewById(R.id.tv_login);
        click(login, R.id.tv_wechat_login);
        await(() -> text(R.string.bind_phone).equals(loginButton.getText().toString()));
        assertTrue(AppPreferences.getInstance().getToken().isEmpty());

        typeIssuedCode(login, PHONE);
        assertEquals(text(R.string.bind_success), nextToast(() -> click(login, R.id.tv_login)));
        assertEquals(HomeActivity.class.getName(), started(login));
        assertEquals(PHONE, AppPreferences.getInstance().getUserInfo().getMobile());
        assertFalse(AppPreferences.getInstance().getToken().isEmpty());

        // once bound, the WeChat account logs in by itself
        long userId = AppPreferences.getInstance().getUserId();
        AppPreferences.getInstance().logout();
        LoginActivity next = launch();
        click(next, R.id.tv_wechat_login);
        await(next::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(next));
        assertEquals(userId, AppPreferences.getInstance().getUserId());
    }

    @Test
    public void laterStartsRefreshTheSessionAndAnInvalidTokenReturnsToLogin() throws Exception {
        login(PHONE);
        String token = AppPreferences.getInstance().getToken();
        launch();
        await(() -> !token.equals(AppPreferences.getInstance().getToken()));
        assertEquals(Arrays.asList(HomeActivity.class.getName()), drainStarted());

        AppPreferences.getInstance().setToken("not-a-token");
        launch();
        await(() -> AppPreferences.getInstance().getToken().isEmpty());
        assertEquals(new HashSet<>(Arrays.asList(HomeActivity.class.getName(), LoginActivity.class.getName())),
                new HashSet<>(drainStarted()));
        assertEquals(0, AppPreferences.getInstance().getUserId());
    }

    @Test
    public void logoutFromSettingsReturnsToLoginKeepingThePhoneAndServer() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class, login(PHONE)).setup().get();
        SettingDialog settings = new SettingDialog(home);
        settings.show();
        settings.findViewById(R.id.tv_log_out).performClick();
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppPreferences.getInstance().getToken().isEmpty());
        assertEquals(server.baseUrl(), AppPreferences.getInstance().getString(ServerUrl.SERVER_URL_KEY));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
    }
}
