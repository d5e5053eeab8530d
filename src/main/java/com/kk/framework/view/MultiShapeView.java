package com.kk.framework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片控件（课程海报、老师头像、图标）
 */
@SuppressLint("AppCompatCustomView")
public class MultiShapeView extends ImageView {

    public MultiShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
