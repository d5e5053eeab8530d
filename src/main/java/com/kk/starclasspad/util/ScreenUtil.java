package com.kk.starclasspad.util;

import android.content.res.Resources;

public class ScreenUtil {

    /**
     * 按设计高度 720 的缩放比例（屏幕高度 / 720）
     */
    public static float getScale() {
        return Resources.getSystem().getDisplayMetrics().heightPixels / 720f;
    }
}
