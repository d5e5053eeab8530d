/*
 * Sends profile edits to the server and fetches the current user's profile, reporting each outcome
 * to the listener given to the constructor. Both requests read the user id from AppPreferences and
 * apply the RxSchedulers transformer. Each request subscribes with an ApiSubscriber. A reply
 * reaches the listener only when its isSuccess() is true. Failures show a toast unless their code
 * is "-1000".
 */
package com.kk.starclasspad.presenter;

import android.text.TextUtils;

import com.kk.framework.model.BaseBean;
import com.kk.framework.model.UserInfoBean;
import com.kk.framework.net.ApiClient;
import com.kk.framework.net.ApiService;
import com.kk.framework.net.RxSchedulers;
import com.kk.framework.util.ToastUtil;
import com.kk.starclasspad.R;
import com.kk.starclasspad.build.ApiSubscriber;
import com.kk.starclasspad.build.RequestBodies;
import com.kk.starclasspad.util.AppPreferences;

public class UserInfoEditPresenter {
    /**
     * Set once by the constructor; called back only after a successful update or load.
     */
    private UserInfoListener userView;

    public UserInfoEditPresenter(UserInfoListener userView) {
        super();
        this.userView = userView;
    }

    /**
     * upload edited user info to the server
     */
    public void updateUserInfo(String userName, String gender, String birthday, String ava) {

        // The user id is read from preferences at call time rather than passed in, and
        // RequestBodies packs it with the edited fields.
        ApiClient.getInstance().create(ApiService.class)
                .updateStudentInfo(RequestBodies.studentInfoBody(AppPreferences.getInstance().getUserId(), userName, gender, birthday, ava))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        // A reply that arrives but is not isSuccess() shows no toast and does not
                        // notify the listener.
                        if (baseBean.isSuccess()) {
                            ToastUtil.showToast(R.string.update_success);
                            userView.onUserInfoUpdated();
                        }
                    }

                    @Override
                    protected void onFailure(String errorCode, String msg) {
                        // Failures with code "-1000" show nothing; others show the server message,
                        // or the generic network error string when the message is null or empty.
                        if (!"-1000".equals(errorCode)) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.showToast(msg);
                            } else {
                                ToastUtil.showToast(R.string.net_error);
                            }
                        }

                    }
                });
    }

    public void loadUserInfo() {
        ApiClient.getInstance().create(ApiService.class)
                .getUserInfo(AppPreferences.getInstance().getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean) {
                        handleResult(userInfoBean);
                    }

                    protected void handleResult(UserInfoBean userInfoBean) {
                        if (userInfoBean.isSuccess()) {
                            // The profile is cached in preferences before the listener runs, so
                            // the listener already sees the fresh values there.
                            AppPreferences.getInstance().setUserInfo(userInfoBean.getData());
                            userView.onUserInfoReceived(userInfoBean);
                        }
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        // Same failure handling as the update request.
                        if (!"-1000".equals(code)) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.showToast(msg);
                            } else {
                                ToastUtil.showToast(R.string.net_error);
                            }
                        }

                    }
                });
    }
}
