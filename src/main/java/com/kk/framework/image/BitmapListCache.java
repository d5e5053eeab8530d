package com.kk.framework.image;

import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.HashMap;

public class BitmapListCache {
    private static BitmapListCache instance = null;

    public static BitmapListCache getInstance() {
        if (instance == null) {
            synchronized (BitmapListCache.class) {
                if (instance == null) {
                    instance = new BitmapListCache();
                }
            }
        }

        return instance;
    }

    private HashMap<String, ArrayList<BitmapDrawable>> cache = new HashMap<String, ArrayList<BitmapDrawable>>(10);

    public synchronized ArrayList<BitmapDrawable> getList(String key) {
        return cache.get(key);
    }

    public synchronized void putList(String key, ArrayList<BitmapDrawable> value) {
        if (!cache.containsKey(key)) {
            cache.put(key, value);
        }
    }

    public synchronized void removeList(String key) {
        cache.remove(key);
    }

    public synchronized void clear() {
        cache.clear();
    }
}
