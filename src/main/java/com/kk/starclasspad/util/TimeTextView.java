package com.kk.starclasspad.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 倒计时时间文本
 */
public class TimeTextView extends AppCompatTextView {

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
