package com.kk.starclasspad.base.callback;

public class BasePresenter {
}
