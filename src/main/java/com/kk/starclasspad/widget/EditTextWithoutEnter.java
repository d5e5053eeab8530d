/*
 * Rescales the text size given in the layout to the current screen height, and turns on faux-bold
 * drawing when the fakeBold flag from the ScaleTextView styleable is set. The constructor converts
 * the pixel size to dp through DensityUtils, scales that number by screen height over 720, and
 * sets the result back in pixels. The input connection is the superclass's, returned as is.
 */
package com.kk.starclasspad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.kk.framework.util.DensityUtils;
import com.kk.starclasspad.R;

public class EditTextWithoutEnter extends EditText{
	private int designHeight = 720;

    public EditTextWithoutEnter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout previews stop here, before the styled-attribute read and the window-metrics
        // lookup.
        if (isInEditMode()) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleTextView);
        int originSize = (int) getTextSize();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreenHeight(DensityUtils.pxToDp(context, originSize)));
        boolean fakeBold = typedArray.getBoolean(R.styleable.ScaleTextView_fakeBold, false);
        getPaint().setFakeBoldText(fakeBold);
        typedArray.recycle();
    }
    
    /**
     * Hands back whatever the superclass created, a null connection included.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    	InputConnection conn = super.onCreateInputConnection(outAttrs);
    	if (null == conn) { // 无输入连接时
    		return null;
    	}
		return conn;
    }

    // 按设计高度 720 等比缩放到当前屏幕高度
    private int scaleToScreenHeight(int originSize) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        // Multiplies before dividing, in float, then truncates: a size of 12 on a 1080 px tall
        // screen gives 12 * 1080 / 720 = 18, and on an 800 px screen gives 13.33, stored as 13.
        return (int) ((float) originSize * screenHeight / designHeight);
    }
    
}
