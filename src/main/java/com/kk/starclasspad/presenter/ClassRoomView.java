/*
 * Callbacks that ClassRoomPresenter makes to the classroom screen: the entry result, Agora engine
 * start or error, and the virtual student result with the caller's selectVideoType handed back.
 */
package com.kk.starclasspad.presenter;

import com.kk.framework.model.ClassRoomEnterBean;
import com.kk.framework.model.GetVirtualStudentBean;

import io.agora.rtc.RtcEngine;

/**
 * 视图及回调
 */

public interface ClassRoomView {
    void onEnterSuccess(ClassRoomEnterBean classRoomInfo);
    void onEnterFailed();
    void onEngineStarted(RtcEngine engine);
    void onEngineError();
    void onVirtualStudentsLoaded(GetVirtualStudentBean bean, int selectVideoType);
    void onVirtualStudentsFailed();
}
