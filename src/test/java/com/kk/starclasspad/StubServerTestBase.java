package com.kk.starclasspad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.kk.framework.model.UserInfoBean;
import com.kk.framework.model.UserInfoModel;
import com.kk.starclasspad.base.BaseFragment;
import com.kk.starclasspad.build.ServerUrl;
import com.kk.starclasspad.presenter.LoginPresenter;
import com.kk.starclasspad.presenter.LoginView;
import com.kk.starclasspad.util.AppPreferences;
import com.kk.starclasspad.util.ImageLoader;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.c.d_2;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        AppPreferences.getInstance().putString2(ServerUrl.SERVER_URL_KEY, server.baseUrl());
        ImageLoader.baseUrl = server.baseUrl();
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

    protected static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    protected static LoginFragment hostLoginView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginFragment view = new LoginFragment();
        activity.getSupportFragmentManager().beginTransaction().add(view, "login").commitNow();
        return view;
    }

    /** Logs in with the code the server sent to the phone. */
    protected LoginFragment login(String phone) throws Exception {
        LoginFragment view = hostLoginView();
        LoginPresenter presenter = new LoginPresenter(view);
        view.presenter = presenter;
        presenter.sendVerifyCode(phone, 1);
        await(() -> view.codesSent == 1);
        presenter.loginWithPhone(phone, server.lastSms(phone));
        await(() -> view.user != null);
        return view;
    }

    /** A login screen: WeChat authorisation through the sign-in stand-in, the rest recorded. */
    public static class LoginFragment extends BaseFragment implements LoginView {
        public LoginPresenter presenter;
        public int codesSent;
        public String unboundId;
        public String phone;
        public UserInfoModel user;

        @Override
        public void onLoginSuccess(UserInfoBean userInfoBean) {
        }

        @Override
        public void onLoginFailed() {
            codesSent++;
        }

        @Override
        public void startThirdPartyAuth(UMAuthListener authListener) {
            UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), d_2.WEIXIN, authListener);
        }

        @Override
        public void onAuthFailed(String thirdPartyId) {
            unboundId = thirdPartyId;
        }

        @Override
        public void onThirdPartyUserLoaded(String phone, UserInfoModel bean) {
            this.phone = phone;
            user = bean;
        }
    }
}
