/*
 * A custom title bar that inflates a shared layout with a centre title, a left back icon, an
 * optional right icon or text, and a bottom divider line. In edit mode inflation is skipped, every
 * child field stays null, and each setter checks for null, so the bar does nothing in layout
 * previews. A tap on the left icon goes to the registered listener. If there is none and the
 * context is an Activity, the tap finishes that Activity.
 */
package com.kk.starclasspad.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.kk.starclasspad.R;

public class TitleBar extends LinearLayout {

    /**
     * Kept because the left icon's default action needs to know whether the context is an Activity
     * it can finish.
     */
    private Context context;
    private RelativeLayout rootLayout;
    private TextView centerTitle;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView rightText;
    private View lineView;
    /**
     * Null means the default finish behaviour applies. It is set only through setLeftImage.
     */
    private OnClickListener leftClickListener;

    public TitleBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        if (isInEditMode()) {
            return;
        }
        // The layout is attached directly to this LinearLayout, so the findViewById calls below
        // look up views inside the inflated content.
        LayoutInflater.from(context).inflate(R.layout.comm_title_bar, this, true);
        rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);
        centerTitle = (TextView) findViewById(R.id.centerTxt);
        leftImage = (ImageView) findViewById(R.id.img_left);
        rightImage=(ImageView)findViewById(R.id.img_right);
        rightText=(TextView)findViewById(R.id.txt_right);
        lineView=findViewById(R.id.view_line);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A registered listener completely replaces the default. Contexts that are not
                // Activities get no action when there is no listener.
                if (leftClickListener != null) {
                    leftClickListener.onClick(view);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });
    }

    /**
     * 设置标题栏背景颜色
     */
    @Override
    public void setBackgroundColor(@ColorInt int bgColor) {
        // Colours only the inner root layout and does not call super, so this LinearLayout's own
        // background is left unchanged.
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(bgColor);
        }
    }

    public void setTitle(@StringRes int ids) {
        if (centerTitle != null) {
            centerTitle.setText(ids);
        }
    }


    public void setTitle(CharSequence title) {
        if (centerTitle != null) {
          centerTitle.setText(title);
        }
    }

    public void hideLine(){
        if(lineView!=null){
            lineView.setVisibility(GONE);
        }
    }


    public void setTitleColor(@ColorInt int color) {
        if (centerTitle != null) {
            centerTitle.setTextColor(color);
        }
    }

    public void setTitleSize(float textSizeInSp) {
        if (centerTitle != null) {
            // TextView.setTextSize(float) reads the value in sp, which matches the parameter name.
            centerTitle.setTextSize(textSizeInSp);
        }
    }

    /**
     * 设置左侧显示图标
     */
    public void setLeftImage(@DrawableRes int resId, OnClickListener onClickListener) {
        if (leftImage != null) {
            leftImage.setImageResource(resId);
            // Passing null restores the default finish-on-tap behaviour while still changing the
            // icon.
            leftClickListener = onClickListener;
        }
    }

    /**
     * 设置右侧图标
     */
    public void setRightImage(@DrawableRes int resId, OnClickListener onClickListener) {
        if (rightImage != null) {
            rightImage.setImageResource(resId);
           // Unlike the left icon, the listener is attached directly, so the right icon has no
           // default action.
           rightImage.setOnClickListener(onClickListener);
        }
    }

    public void setRightText(@StringRes int text, OnClickListener onClickListener) {
        if (rightText != null) {
            // The text is made visible here, so setRightText is what reveals the right-hand text
            // view.
            rightText.setVisibility(VISIBLE);
            rightText.setText(text);
            rightText.setOnClickListener(onClickListener);
        }
    }



    /**
     * 隐藏左侧图标
     */
    public void hideLeftImage() {
        if (leftImage != null) {
            // Only the icon is hidden. Any stored left click listener is kept and applies again if
            // the icon is made visible.
            leftImage.setVisibility(GONE);
        }
    }

}
