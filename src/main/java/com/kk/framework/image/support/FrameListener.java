package com.kk.framework.image.support;

import com.kk.framework.image.FrameAnimDrawable;

public interface FrameListener {
    void onAnimationStart(FrameAnimDrawable drawable);

    void onAnimationEnd(FrameAnimDrawable drawable);

    void onAnimationRepeat(FrameAnimDrawable drawable);
}
