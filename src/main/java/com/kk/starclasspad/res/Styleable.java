package com.kk.starclasspad.res;

/**
 * 自定义属性数组，取自 aapt 生成的 R
 */
public class Styleable {
    // 下标 0 为 android:textSize，下标 1 为 fakeBold（假粗体）
    public static final int[] ScaleTextView = com.kk.framework.R.styleable.ScaleTextView;
}
