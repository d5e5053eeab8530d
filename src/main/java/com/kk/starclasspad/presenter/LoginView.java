/*
 * Callbacks for the login screen, on top of Callback: login success with user info, a sent
 * verification code, starting third-party auth with a given UMAuthListener, an auth failure naming
 * the platform, and a loaded third-party user.
 */
package com.kk.starclasspad.presenter;

import com.kk.framework.model.UserInfoBean;
import com.kk.framework.model.UserInfoModel;
import com.kk.starclasspad.base.callback.Callback;
import com.umeng.socialize.UMAuthListener;

public interface LoginView extends Callback {
    void onLoginSuccess(UserInfoBean userInfoBean);
    void onVerifyCodeSent();
    void startThirdPartyAuth(UMAuthListener authListener);
    void onAuthFailed(String platFormString);
    void onThirdPartyUserLoaded(String bundleInfo, UserInfoModel bean);
}
