/*
 * Lets the pager intercept multi-finger gestures even after a child has asked it not to intercept,
 * while single-finger handling follows the child's request as usual.
 */
package com.kk.starclasspad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可支持多点触控
 */
public class MutipleTouchViewPager extends ViewPager {

    /**
     * Holds the latest value passed to requestDisallowInterceptTouchEvent, so dispatchTouchEvent
     * can check it.
     */
    private boolean disallowIntercept = false;
    public MutipleTouchViewPager(Context context) {
        super(context);
    }

    public MutipleTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept=disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 多指触摸且已禁止拦截时，临时允许拦截后再分发事件
        if (ev.getPointerCount()>1&&disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled =super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        }else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
