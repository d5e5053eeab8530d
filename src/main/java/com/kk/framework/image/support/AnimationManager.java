package com.kk.framework.image.support;

import com.nostra13.universalimageloader.core.ImageLoader;

// 动画帧加载器（逐帧图片），与AnimatedImageLoader 分开缓存
public class AnimationManager extends ImageLoader {
    private static AnimationManager instance;

    public static AnimationManager getInstance() {
        if (instance == null) {
            synchronized (AnimationManager.class) {
                if (instance == null) {
                    instance = new AnimationManager();
                }
            }
        }

        return instance;
    }
}
