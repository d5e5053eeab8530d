package com.kk.framework.image;

import java.util.HashMap;

public class AnimationCache {
    private static AnimationCache instance = null;

    public static AnimationCache getInstance() {
        if (instance == null) {
            synchronized (AnimationCache.class) {

                if (instance == null) {
                    instance = new AnimationCache();
                }
            }
        }

        return instance;
    }

    private HashMap<String, FrameAnimDrawable> cache = new HashMap<String, FrameAnimDrawable>(10);

    public synchronized FrameAnimDrawable getOrCreate(String key, AnimationProvider provider) {
        FrameAnimDrawable drawable = cache.get(key);
        if (drawable == null && provider != null) {
            drawable = provider.createAnimation();
            put(key, drawable);
        }

        return drawable;
    }

    public synchronized void put(String key, FrameAnimDrawable value) {
        cache.put(key, value);
    }

    public synchronized void remove(String key) {
        cache.remove(key);
    }

    public synchronized void clear() {
        cache.clear();
    }

    public static interface AnimationProvider {
        FrameAnimDrawable createAnimation();
    }
}
