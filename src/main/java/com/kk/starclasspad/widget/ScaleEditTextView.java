/*
 * Text field whose constructor rescales its layout-given text size in proportion to screen height,
 * with 720 px as the reference. It also applies faux-bold drawing from the fakeBold attribute of
 * the ScaleTextView styleable.
 */
package com.kk.starclasspad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.EditText;

import com.kk.framework.util.DensityUtils;
import com.kk.starclasspad.R;

/**
 * 可缩放字体的EditTextView
 */
@SuppressLint("AppCompatCustomView")
public class ScaleEditTextView extends EditText {
    private int designHeight = 720;

    public ScaleEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout editor preview skips the attribute read and the window-metrics lookup.
        if (isInEditMode()) {
            return;
        }
        // The styled attributes are recycled only after fakeBold has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleTextView);
        int originSize = (int) getTextSize();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreenHeight(DensityUtils.pxToDp(context, originSize)));
        boolean fakeBold = typedArray.getBoolean(R.styleable.ScaleTextView_fakeBold, false);
        getPaint().setFakeBoldText(fakeBold);
        typedArray.recycle();
    }

    // 按设计高度 720 等比缩放到当前屏幕高度
    private int scaleToScreenHeight(int originSize) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        // The result is truncated: 16 on a 1200 px tall screen gives 16 * 1200 / 720 = 26.67,
        // stored as 26.
        return (int) ((float) originSize * screenHeight / designHeight);
    }
}
