/*
 * Fetches the current user's profile by the stored user id and writes the returned data into
 * AppPreferences on success before telling the UserInfoView. On a server rejection or a failed
 * request the view gets onUserInfoFailed, and a failed request also shows a toast unless its code
 * is "-1000".
 */
package com.kk.starclasspad.presenter;

import android.text.TextUtils;

import com.kk.framework.model.BaseBean;
import com.kk.framework.model.UserInfoBean;
import com.kk.framework.net.ApiService;
import com.kk.framework.net.ApiClient;
import com.kk.framework.net.RxSchedulers;
import com.kk.framework.util.ToastUtil;
import com.kk.starclasspad.R;
import com.kk.starclasspad.build.ApiSubscriber;
import com.kk.starclasspad.util.AppPreferences;

public class UserInfoPresenter {
    private UserInfoView view;

    public UserInfoPresenter(UserInfoView view) {
        this.view = view;
    }

    public void loadUserInfo() {
        ApiClient.getInstance().create(ApiService.class)
                .getUserInfo(AppPreferences.getInstance().getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onSuccess(BaseBean t) {
                        // The cast assumes the getUserInfo endpoint yields a UserInfoBean.
                        UserInfoBean bean = (UserInfoBean) t;
                        handleResult(bean);
                    }

                    protected void handleResult(UserInfoBean bean) {
                        if (bean.isSuccess()) {
                            // Stored before the view callback, so a view that reads AppPreferences
                            // in onUserInfoLoaded sees the new data.
                            AppPreferences.getInstance().setUserInfo(bean.getData());
                            view.onUserInfoLoaded(bean);
                        } else {
                            view.onUserInfoFailed();
                        }
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        // Shows the server message, or net_error when it is empty, except for code
                        // "-1000"; onUserInfoFailed follows either way.
                        if (!"-1000".equals(code)) {
                            //错误码不为-1000时提示错误信息，否则不提示
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showToast(message);
                            } else {
                                ToastUtil.showToast(R.string.net_error);
                            }
                        }
                        view.onUserInfoFailed();
                    }
                });
    }
}
