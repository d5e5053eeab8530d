/*
 * Two notifications: user info returned by login, and a signal that user info has been updated.
 */
package com.kk.starclasspad.presenter;

import com.kk.framework.model.UserInfoBean;

public interface UserInfoListener {
    /**
     * 登录返回用户信息
     */
    public void onUserInfoReceived(UserInfoBean userInfoBean);

    /**
     * 用户信息已更新
     */
    public void onUserInfoUpdated();
}
