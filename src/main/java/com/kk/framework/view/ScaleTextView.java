package com.kk.framework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.TextView;

import com.kk.framework.R;
import com.kk.framework.util.DensityUtils;

/**
 * 可缩放字体的TextView：XML 字号按设计高度 720 缩放到屏幕高度，fakeBold 属性为假粗体
 */
@SuppressLint("AppCompatCustomView")
public class ScaleTextView extends TextView {
    private int designHeight = 720;

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleTextView);
        int originSize = DensityUtils.pxToDp(context, getTextSize());
        setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreenHeight(originSize));
        getPaint().setFakeBoldText(typedArray.getBoolean(R.styleable.ScaleTextView_fakeBold, false));
        typedArray.recycle();
    }

    // 按设计高度 720 等比缩放到当前屏幕高度
    private int scaleToScreenHeight(int originSize) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return (int) ((float) originSize * dm.heightPixels / designHeight);
    }
}
