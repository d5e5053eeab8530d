/*
 * Load-more footer for SuperRecycleView in horizontal orientation. It inflates a layout with a
 * hint text and a frame-animated progress icon in a RelativeLayout container. The display methods
 * start or stop the frame animation, set the hint text, and toggle the icon, the inner layout and
 * this view to show the loading, hidden, no-more and invite states.
 */
package com.kk.framework.view.superrecyclebiew;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.framework.R;

public class LoadingVerticalMoreFooter extends BaseFootView {
    private AnimationDrawable loadingAnimation;
    private ImageView progressIcon;
    private TextView hintText;
    private RelativeLayout footerLayout;

    /**
     * Builds the views right away. This is the only constructor, so the fields are always set.
     */
    public LoadingVerticalMoreFooter(Context context) {
        super(context);
        initView();
    }

    @Override
    public void initView() {
        setContentView(R.layout.yun_refresh_footer);
        hintText = (TextView) findViewById(R.id.msg);
        progressIcon = (ImageView) findViewById(R.id.iv_progress);
        footerLayout = (RelativeLayout) findViewById(R.id.layout_footer);

        // The icon's drawable must be an AnimationDrawable or this cast throws. The animation runs
        // from construction onward.
        loadingAnimation = (AnimationDrawable) progressIcon.getDrawable();
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);
    }

    @Override
    public void showLoading() {
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
        progressIcon.setVisibility(VISIBLE);
        hintText.setText(getContext().getText(R.string.listview_loading));
        footerLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hintText.setText(getContext().getText(R.string.listview_loading));
        setVisibility(GONE);
    }

    @Override
    public void showNoMore() {
        if (loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hintText.setText(getContext().getText(R.string.nomore_loading));
        progressIcon.setVisibility(GONE);
        footerLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    @Override
    public void hideAll() {
        if (loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hintText.setText(getContext().getText(R.string.nomore_loading));
        progressIcon.setVisibility(GONE);
        setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }

    @Override
    public void showInviteLoading(){
        if (loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hintText.setText(getContext().getText(R.string.show_invite_loading));
        progressIcon.setVisibility(GONE);
        footerLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

}
