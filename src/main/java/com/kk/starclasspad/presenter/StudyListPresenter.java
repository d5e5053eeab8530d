/*
 * Fetches the current user's booked course list and paged history list, and checks for a new
 * version, passing each outcome to a StudyListView. Each request goes through
 * RxSchedulers.applySchedulers and an ApiSubscriber whose onSuccess casts to the expected bean
 * type. The booked list is always page 1 of 10 entries; the history list uses the caller's page.
 * The version check carries the caller's key and entry through to the view unchanged, so the view
 * can match the answer to that entry.
 */
package com.kk.starclasspad.presenter;

import android.text.TextUtils;

import com.kk.framework.model.AlreadyStudyListBean;
import com.kk.framework.model.BaseBean;
import com.kk.framework.model.NewVersionBean;
import com.kk.framework.model.ReadyStudyListBean;
import com.kk.framework.net.ApiService;
import com.kk.framework.net.ApiClient;
import com.kk.framework.net.RxSchedulers;
import com.kk.framework.util.ToastUtil;
import com.kk.starclasspad.R;
import com.kk.starclasspad.base.callback.BasePresenter;
import com.kk.starclasspad.build.ApiSubscriber;
import com.kk.starclasspad.util.AppPreferences;

public class StudyListPresenter extends BasePresenter {

    /**
     * Set once in the constructor; every callback below goes to it.
     */
    private StudyListView view;

    public StudyListPresenter(StudyListView view) {
        this.view = view;
    }

    /**
     * 加载已预约课程列表
     */
    public void loadReadyStudyList() {
        // Only the first page of 10 is requested; there is no paging for this list.
        ApiClient.getInstance().create(ApiService.class)
                .getReadyStudyList(AppPreferences.getInstance().getUserId(), 1, 10)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        ReadyStudyListBean bean = (ReadyStudyListBean) baseBean;
                        handleResult(bean);
                    }

                    protected void handleResult(ReadyStudyListBean bean) {
                        // A response with isSuccess false calls neither onReadyListLoaded nor
                        // onReadyListFailed, so the view gets no callback.
                        if (bean.isSuccess()) {
                            view.onReadyListLoaded(bean);
                        }
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        // Toasts the server message, or net_error when it is empty, unless the
                        // code is "-1000"; the view is told of the failure in both cases.
                        if (!"-1000".equals(code)) {
                            //错误码不为-1000时提示错误信息，否则不提示
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showToast(message);
                            } else {
                                ToastUtil.showToast(R.string.net_error);
                            }
                        }
                        view.onReadyListFailed();
                    }
                });
    }

    /**
     * 加载历史课程列表
     */
    public void loadAlreadyStudyList(int currentPage) {
        // The caller keeps track of the page; 10 entries per page, so page 2 covers entries 11 to
        // 20.
        ApiClient.getInstance().create(ApiService.class)
                .getAlreadyStudyList(AppPreferences.getInstance().getUserId(), currentPage, 10)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        AlreadyStudyListBean bean = (AlreadyStudyListBean) baseBean;
                        handleResult(bean);
                    }

                    protected void handleResult(AlreadyStudyListBean bean) {
                        // As with the booked list, a rejected response reaches no view callback.
                        if (bean.isSuccess()) {
                            view.onAlreadyListLoaded(bean);
                        }
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        if (!"-1000".equals(code)) {
                            //错误码不为-1000时提示错误信息，否则不提示
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showToast(message);
                            } else {
                                ToastUtil.showToast(R.string.net_error);
                            }
                        }
                        view.onAlreadyListFailed();
                    }
                });
    }


    /**
     * 请求更新
     */
    public void checkVersion(final String key, ReadyStudyListBean.DataBean.EntriesBean entriesBean) {
        // The request always sends the fixed values 3 and "1.0.0", whatever build is running.
        ApiClient.getInstance().create(ApiService.class)
                .checkNewVersion(3, "1.0.0")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        NewVersionBean bean = (NewVersionBean) baseBean;
                        handleResult(bean);
                    }

                    protected void handleResult(NewVersionBean bean) {
                        // Each response ends in exactly one of the two view callbacks, and no
                        // toast is shown on any path.
                        if (bean.isSuccess()) {
                            view.onVersionChecked(bean, key, entriesBean);
                        } else {
                            view.onVersionCheckFailed(key, entriesBean);
                        }
                    }

                    @Override
                    protected void onFailure(String code, String message) {
                        // Transport failures are reported the same way as a server rejection.
                        view.onVersionCheckFailed(key, entriesBean);
                    }
                });
    }
}
