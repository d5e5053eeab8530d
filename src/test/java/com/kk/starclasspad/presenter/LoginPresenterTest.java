package com.kk.starclasspad.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.kk.starclasspad.R;
import com.kk.starclasspad.StubServerTestBase;
import com.kk.starclasspad.ui.login.LoginActivity;
import com.kk.starclasspad.util.AppPreferences;

import org.junit.After;
import org.junit.Test;

public class LoginPresenterTest extends StubServerTestBase {

    @After
    public void forgetWechatAccount() {
        System.clearProperty("umeng.wechat.unionid");
    }

    @Test
    public void phoneLoginChecksNumberAndCodeThenStoresTheSession() throws Exception {
        LoginFragment view = hostLoginView();
        LoginPresenter presenter = new LoginPresenter(view);
        assertEquals(text(R.string.please_input_phonenum), nextToast(() -> presenter.sendVerifyCode("1380013800", 1)));
        assertEquals(text(R.string.please_input_phonenum), nextToast(() -> presenter.sendVerifyCode("1380013800x", 1)));
        assertEquals(text(R.string.send_success), nextToast(() -> presenter.sendVerifyCode(PHONE, 1)));
        assertEquals(1, view.codesSent);
        assertEquals(text(R.string.vicode_resend_60s), nextToast(() -> presenter.sendVerifyCode(PHONE, 1)));

        String code = server.lastSms(PHONE);
        String wrong = "000000".equals(code) ? "111111" : "000000";
        assertEquals(text(R.string.please_input_viacode), nextToast(() -> presenter.loginWithPhone(PHONE, wrong)));
        assertNull(view.user);
        assertEquals(text(R.string.login_success), nextToast(() -> presenter.loginWithPhone(PHONE, code)));
        assertEquals(PHONE, view.phone);
        assertEquals(PHONE, view.user.getMobile());
        assertEquals(view.user.getId(), AppPreferences.getInstance().getUserId());
        assertEquals(PHONE, AppPreferences.getInstance().getUserInfo().getMobile());
        assertFalse(AppPreferences.getInstance().getToken().isEmpty());

        // an account the server has disabled
        presenter.sendVerifyCode("13900000018", 1);
        await(() -> view.codesSent == 2);
        assertEquals(text(R.string.account_bad),
                nextToast(() -> presenter.loginWithPhone("13900000018", server.lastSms("13900000018"))));
    }

    @Test
    public void unboundWechatAccountIsBoundToAPhoneThenLogsInByItself() throws Exception {
        System.setProperty("umeng.wechat.unionid", "wx-union-1");
        LoginFragment view = hostLoginView();
        LoginPresenter presenter = new LoginPresenter(view);
        presenter.authWithWechat();
        await(() -> view.unboundId != null);
        assertEquals("wx-union-1", view.unboundId);
        assertEquals("", AppPreferences.getInstance().getToken());

        presenter.sendVerifyCode(PHONE, 1);
        await(() -> view.codesSent == 1);
        assertEquals(text(R.string.bind_success),
                nextToast(() -> presenter.bindPhone(view.unboundId, PHONE, server.lastSms(PHONE))));
        int userId = view.user.getId();
        assertEquals(userId, AppPreferences.getInstance().getUserId());

        AppPreferences.getInstance().logout();
        view.user = null;
        presenter.authWithWechat();
        await(() -> view.user != null);
        assertEquals(userId, view.user.getId());
        assertEquals("", view.phone);
        assertEquals(userId, AppPreferences.getInstance().getUserId());
        assertFalse(AppPreferences.getInstance().getToken().isEmpty());
    }

    @Test
    public void aTokenTheServerRefusesEndsTheSession() throws Exception {
        LoginFragment view = login(PHONE);
        AppPreferences.getInstance().setToken("not-a-token");
        new UserInfoPresenter(new UserInfoPresenterTest.HeaderView()).loadUserInfo();
        await(() -> AppPreferences.getInstance().getToken().isEmpty());
        assertEquals(0, AppPreferences.getInstance().getUserId());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(view.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
