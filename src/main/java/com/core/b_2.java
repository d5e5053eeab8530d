package com.core;

/**
 * 网络请求回调
 */
public interface b_2 {
    void responseSuccess(String json);

    void responseFail();
}
