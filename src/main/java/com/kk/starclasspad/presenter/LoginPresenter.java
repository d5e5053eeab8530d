/*
 * Runs the login flows for a LoginView: phone and verification-code login, WeChat authorization
 * followed by a server-side third-party login, binding a phone number to a third-party account,
 * and token refresh. Each flow checks its input, calls ApiService through ApiClient with
 * RxSchedulers, and handles the reply in an ApiSubscriber's onSuccess and onFailure. A successful
 * login stores the user id, token and user info in AppPreferences and then tells the view through
 * onThirdPartyUserLoaded. In the WeChat flow, authWithWechat hands authListener to the view, and
 * its onComplete fills the wechat fields before calling loginWithWechat, which reads them.
 */
package com.kk.starclasspad.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.kk.framework.model.BaseBean;
import com.kk.framework.model.LoginBean;
import com.kk.framework.model.TokenBean;
import com.kk.framework.model.WeChatLoginBean;
import com.kk.framework.net.ApiClient;
import com.kk.framework.net.ApiService;
import com.kk.framework.net.RxSchedulers;
import com.kk.framework.util.ToastUtil;
import com.kk.starclasspad.MyApplication;
import com.kk.starclasspad.R;
import com.kk.starclasspad.base.BaseFragment;
import com.kk.starclasspad.base.callback.BasePresenter;
import com.kk.starclasspad.build.ApiSubscriber;
import com.kk.starclasspad.build.RequestBodies;
import com.kk.starclasspad.util.AppPreferences;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * The view must be a BaseFragment: most toasts cast loginView to BaseFragment to get an Activity
 * context, so any other LoginView implementation throws ClassCastException on those paths.
 */
public class LoginPresenter extends BasePresenter {
    /**
     * Keys are matched exactly against the map given to onComplete; a key missing from that map
     * leaves its field unchanged.
     */
    public static final String NAME_KEY = "name";
    public static final String UNION_ID_KEY = "unionid";
    public static final String AVATAR_URL_KEY = "profile_image_url";
    private LoginView loginView;
    /**
     * Set only in authListener.onComplete and never cleared, so it is null before the first
     * authorization and keeps an earlier value if a later map lacks the key.
     */
    private String wechatUnionId;
    private String wechatName;
    private String wechatAvatarUrl;

    /**
     * Passed to the view by authWithWechat; error and cancel only show a toast, so only onComplete
     * carries the flow on to the server login.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ToastUtil.showToast(R.string.wechat_auth_success);
            // Each key is checked against all three constants. For example, a map with only name
            // and unionid updates those two fields and leaves wechatAvatarUrl as it was.
            for (String key : data.keySet()) {
                if(NAME_KEY.equals(key)){
                    wechatName = data.get(key);
                }
                if(UNION_ID_KEY.equals(key)){
                    wechatUnionId = data.get(key);
                }
                if(AVATAR_URL_KEY.equals(key))
                    wechatAvatarUrl = data.get(key);
            }
            // Must come after the loop, because loginWithWechat builds its request body from the
            // fields the loop has just filled.
            loginWithWechat();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast(R.string.wechat_auth_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(R.string.wechat_auth_cancel);
        }
    };

    public LoginPresenter(LoginView loginView) {
        this.loginView = loginView;
    }

    /**
     * The number must be non-empty and exactly 11 characters; a 10-character input shows a toast
     * and returns before any request. verifyType is forwarded unchanged.
     */
    public void sendVerifyCode(String phoneNum, int verifyType) {
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.please_input_phonenum, Toast.LENGTH_LONG).show();
            return;
        }
        ApiClient.getInstance().create(ApiService.class)
                .sendVerifyCode(phoneNum, verifyType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        // A reply that reaches onSuccess without the success flag is dropped
                        // without a message, and the view is not told a code was sent.
                        if (baseBean.isSuccess()) {
                            Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.send_success, Toast.LENGTH_LONG).show();
                            loginView.onVerifyCodeSent();
                        }
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        // Known server codes each map to a specific string resource; code -1000
                        // shows nothing; any other code shows the server message, or net_error
                        // when the message is empty.
                        if ("31003".equals(code)) {
                            Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.vicode_resend_60s, Toast.LENGTH_LONG).show();
                        } else if ("31015".equals(code)) {
                            Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.please_input_phonenum, Toast.LENGTH_LONG).show();

                        } else if ("31013".equals(code) || "31013".equals(code)) {
                            Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.phone_num_already_binded, Toast.LENGTH_LONG).show();
                        } else if (!"-1000".equals(code)) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.showToast(msg);
                            } else {
                                Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.net_error, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }

    /**
     * authorize login with phone no
     */
    public void loginWithPhone(final String phoneNum, String verifyCode) {
        // The phone is checked before the code, so with both missing only the phone prompt
        // appears.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.please_input_phonenum, Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.please_input_viacode, Toast.LENGTH_LONG).show();
            return;
        }
        ApiClient.getInstance().create(ApiService.class)
                .mobileLogin(RequestBodies.mobileLoginBody(phoneNum, verifyCode))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        // Casts to LoginBean, which relies on mobileLogin delivering that subtype;
                        // any other type would throw ClassCastException here.
                        handleResult((LoginBean) baseBean);
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        // The two verification-code codes share one prompt; the fallthrough for
                        // other codes follows the same rules as in sendVerifyCode.
                        if ("31002".equals(code) || "31001".equals(code)) {
                            Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.please_input_viacode, Toast.LENGTH_LONG).show();
                        } else if ("31018".equals(code)) {
                            Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.account_bad, Toast.LENGTH_LONG).show();
                        } else if (!"-1000".equals(code)) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.showToast(msg);
                            } else {
                                Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.net_error, Toast.LENGTH_LONG).show();
                            }
                        }

                    }

                    // On success, the id, token and user go into AppPreferences before the
                    // statistics user id is set and the view is told, so the view can read the
                    // stored login when it is called back.
                    protected void handleResult(LoginBean baseBean) {
                        if (baseBean.isSuccess()) {
                            Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.login_success, Toast.LENGTH_LONG).show();
                            AppPreferences.getInstance().setUserId(baseBean.getData().getUser().getId());
                            AppPreferences.getInstance().setToken(baseBean.getData().getToken());
                            AppPreferences.getInstance().setUserInfo(baseBean.getData().getUser());
                            StatService.setUserId(MyApplication.getInstance(), String.valueOf(baseBean.getData().getUser().getId()));
                            // The phone login passes the entered number to the view, whereas the
                            // WeChat and bind paths pass an empty string.
                            loginView.onThirdPartyUserLoaded(phoneNum, baseBean.getData().getUser());
                        } else {
                            Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.get_user_info_failured, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Only starts authorization; the result comes back asynchronously through authListener.
     */
    public void authWithWechat() {
        loginView.startThirdPartyAuth(authListener);
    }

    /**
     * Sends the union id and avatar URL saved by onComplete. Calling it before a successful
     * authorization sends whatever the fields hold, null at first.
     */
    private void loginWithWechat() {
        ApiClient.getInstance().create(ApiService.class)
                .thirdPartyLogin(RequestBodies.thirdPartyLoginBody(wechatUnionId, wechatAvatarUrl))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        // Casts to WeChatLoginBean, which relies on thirdPartyLogin delivering
                        // that subtype.
                        handleResult((WeChatLoginBean) baseBean);
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        if (!"-1000".equals(code)) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.showToast(msg);
                            } else {
                                Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.net_error, Toast.LENGTH_LONG).show();
                            }
                        }

                    }

                    protected void handleResult(WeChatLoginBean baseBean) {
                        if (baseBean.isSuccess()) {
                            // A success reply with no user, an empty token or a user id of 0
                            // counts as an account with no linked user. Its third-party id goes to
                            // onAuthFailed and nothing is stored. A reply without the success flag
                            // does nothing at all.
                            if (baseBean.getData().getUser() == null || TextUtils.isEmpty(baseBean.getData().getToken()) || baseBean.getData().getUser().getId() == 0) {
                                loginView.onAuthFailed(baseBean.getData().getThridpartId());
                            } else {
                                Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.login_success, Toast.LENGTH_LONG).show();
                                AppPreferences.getInstance().setUserId(baseBean.getData().getUser().getId());
                                AppPreferences.getInstance().setToken(baseBean.getData().getToken());
                                AppPreferences.getInstance().setUserInfo(baseBean.getData().getUser());
                                StatService.setUserId(MyApplication.getInstance(), String.valueOf(baseBean.getData().getUser().getId()));
                                // Same storage and statistics steps as the phone login, but the
                                // view gets an empty phone string.
                                loginView.onThirdPartyUserLoaded("", baseBean.getData().getUser());
                            }
                        }
                    }
                });
    }

    /**
     * thirdPartyId is expected to be the value handed to onAuthFailed. The input checks match
     * loginWithPhone but show their prompts through ToastUtil.
     */
    public void bindPhone(String thirdPartyId, String phoneNum, String verifyCode) {
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            ToastUtil.showToast(com.kk.starclasspad.R.string.please_input_phonenum);
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast(com.kk.starclasspad.R.string.please_input_viacode);
            return;
        }
        ApiClient.getInstance().create(ApiService.class)
                .thirdPartyMobileLogin(RequestBodies.thirdPartyMobileLoginBody(thirdPartyId, phoneNum, verifyCode))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        // Casts to LoginBean, which relies on thirdPartyMobileLogin delivering
                        // that subtype.
                        handleResult((LoginBean) baseBean);
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        if ("31002".equals(code) || "31001".equals(code)) {
                            Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.please_input_viacode, Toast.LENGTH_LONG).show();
                        } else if ("31013".equals(code) || "31013".equals(code)) {
                            Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.phone_num_already_binded, Toast.LENGTH_LONG).show();
                        } else if (!"-1000".equals(code)) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.showToast(msg);
                            } else {
                                Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.net_error, Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // Stores the login like the other paths but does not call
                    // StatService.setUserId. A reply without the success flag shows no message.
                    protected void handleResult(LoginBean baseBean) {
                        if (baseBean.isSuccess()) {
                            AppPreferences.getInstance().setUserId(baseBean.getData().getUser().getId());
                            AppPreferences.getInstance().setToken(baseBean.getData().getToken());
                            AppPreferences.getInstance().setUserInfo(baseBean.getData().getUser());
                            Toast.makeText(((BaseFragment) loginView).getActivity(), R.string.bind_success, Toast.LENGTH_LONG).show();
                            loginView.onThirdPartyUserLoaded("", baseBean.getData().getUser());
                        }
                    }
                });
    }

    /**
     * Failures are ignored with no message, so an unsuccessful refresh leaves the stored token as
     * it was.
     */
    public void refreshToken(){
        ApiClient.getInstance().create(ApiService.class)
                .refreshToken(RequestBodies.userTokenBody())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        handleResult((TokenBean) baseBean);
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                    }

                    protected void handleResult(TokenBean baseBean) {
                        if (baseBean.isSuccess()) {
                            // Stores only when the token is non-empty and the id is non-zero. User
                            // info is not updated here, only the id, the token and the statistics
                            // user id.
                            if(!TextUtils.isEmpty(baseBean.getData().getToken()) && baseBean.getData().getId() != 0) {
                                AppPreferences.getInstance().setUserId(baseBean.getData().getId());
                                AppPreferences.getInstance().setToken(baseBean.getData().getToken());
                                StatService.setUserId(MyApplication.getInstance(), String.valueOf(baseBean.getData().getId()));
                            }
                        }
                    }
                });
    }
}
