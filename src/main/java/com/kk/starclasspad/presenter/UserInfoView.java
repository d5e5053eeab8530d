/*
 * Callbacks for a user info screen: showing and hiding a loading indicator, plus the load result.
 */
package com.kk.starclasspad.presenter;

import com.kk.framework.model.UserInfoBean;

public interface UserInfoView {
    void showLoading();
    void hideLoading();
    void onUserInfoLoaded(UserInfoBean bean);
    void onUserInfoFailed();
}
