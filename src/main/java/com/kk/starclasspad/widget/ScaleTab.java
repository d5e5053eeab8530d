/*
 * Title view for a MagicIndicator navigator. The selected tab shows at full scale in
 * selectedColor; the others shrink to minScale in normalColor. During a swipe, onLeave and onEnter
 * interpolate scale and color by the given fraction, so they reach the same endpoints that
 * onSelected and onDeselected set. The four content getters report the text's bounds, which the
 * indicator can use to size itself.
 */
package com.kk.starclasspad.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ScaleTab extends AppCompatTextView implements IMeasurablePagerTitleView {
    /**
     * Both colors stay 0 until their setters are called, so they must be set before the tab is
     * shown.
     */
    protected int selectedColor;
    protected int normalColor;
    /**
     * About 0.833. Because it is applied through setScaleX/Y, the tab's measured size stays the
     * same.
     */
    private float minScale = 20.0f / 24.0f;

    public ScaleTab(Context context) {
        super(context, null);
        setupTab(context);
    }

    private void setupTab(Context context) {
        setGravity(Gravity.CENTER);
        // 25 dp of horizontal padding on each side, none vertically. Text starts at 18 sp on a
        // single line.
        int padding = UIUtil.dip2px(context, 25);
        setPadding(padding, 0, padding, 0);
        setTextSize(18);// 默认设置为18sp
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setScaleX(minScale);
        setScaleY(minScale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 离开
        // 字体缩放
        setScaleX((minScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((minScale - 1.0f) * leavePercent + 1.0f);

        // 字体颜色过渡
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入
        // 字体缩放
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);

        // 字体颜色过渡
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor));
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public int getContentLeft() {  // 获取文本的左边距位置
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        // The text is centred horizontally in the view's parent coordinates. Example: left 100,
        // width 200 and text width 80 give 100 + 100 - 40 = 160.
        return getLeft() + getWidth() / 2 - bound.width() / 2;
    }

    @Override
    public int getContentTop() {  // 获取文本的顶边距位置
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // Measured from the view's own top, not offset by getTop(). Example: height 60 and a font
        // span of 24 give 30 - 12 = 18.
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {  // 获取文本的右边距位置
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        // Same centring as getContentLeft: the example gives 100 + 100 + 40 = 240.
        return getLeft() + getWidth() / 2 + bound.width() / 2;
    }

    @Override
    public int getContentBottom() {  // 获取文本的底边距位置
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // With the same numbers as getContentTop: 30 + 12 = 42.
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }
}
