package com.core;

/**
 * 网络请求回调
 */
public interface ResponseCallback {
    void responseSuccess(String json);

    void responseFail();
}
