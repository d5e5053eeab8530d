package com.kk.framework.image.listener;

import com.kk.framework.image.FrameAnimDrawable;

// 动画监听：开始、停止、播完一轮
public class FrameListener implements com.kk.framework.image.support.FrameListener {
    public void onStart(FrameAnimDrawable drawable) {
    }

    public void onStop(FrameAnimDrawable drawable) {
    }

    public void onFinish(FrameAnimDrawable drawable) {
    }

    @Override
    public void onAnimationStart(FrameAnimDrawable drawable) {
        onStart(drawable);
    }

    @Override
    public void onAnimationEnd(FrameAnimDrawable drawable) {
        onStop(drawable);
    }

    @Override
    public void onAnimationRepeat(FrameAnimDrawable drawable) {
        onFinish(drawable);
    }
}
