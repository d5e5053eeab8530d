package com.kk.starclasspad.base.callback;

/** 页面回调接口的公共标记 */
public interface Callback {
}
