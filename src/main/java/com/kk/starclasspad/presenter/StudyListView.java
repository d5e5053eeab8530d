/*
 * Callbacks that StudyListPresenter makes: each course list loaded or failed, and the version
 * result, where key and entriesBean are the values the caller gave to checkVersion.
 */
package com.kk.starclasspad.presenter;

import com.kk.framework.model.AlreadyStudyListBean;
import com.kk.framework.model.NewVersionBean;
import com.kk.framework.model.ReadyStudyListBean;
import com.kk.starclasspad.base.callback.Callback;

public interface StudyListView extends Callback {
    void onReadyListLoaded(ReadyStudyListBean readyStudyListBean);
    void onReadyListFailed();
    void onAlreadyListLoaded(AlreadyStudyListBean alreadyStudyListBean);
    void onAlreadyListFailed();
    void onVersionChecked(NewVersionBean newVersion, String key, ReadyStudyListBean.DataBean.EntriesBean entriesBean);
    void onVersionCheckFailed(String key, ReadyStudyListBean.DataBean.EntriesBean entriesBean);
}
