package com.kk.framework.view.superrecyclebiew;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.framework.ResourceIds;

public class LoadingVerticalMoreFooter extends BaseFootView {
    private AnimationDrawable loadingAnimation;
    private ImageView progressIcon;
    private TextView hintText;
    private RelativeLayout footerLayout;

    public LoadingVerticalMoreFooter(Context context) {
        super(context);
        initView();
    }

    @Override
    public void initView() {
        setContentView(ResourceIds.Layout.yun_refresh_footer);
        hintText = (TextView) findViewById(ResourceIds.Id.msg);
        progressIcon = (ImageView) findViewById(ResourceIds.Id.iv_progress);
        footerLayout = (RelativeLayout) findViewById(ResourceIds.Id.layout_footer);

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
        hintText.setText(getContext().getText(ResourceIds.Strings.listview_loading));
        footerLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hintText.setText(getContext().getText(ResourceIds.Strings.listview_loading));
        setVisibility(GONE);
    }

    @Override
    public void showNoMore() {
        if (loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hintText.setText(getContext().getText(ResourceIds.Strings.nomore_loading));
        progressIcon.setVisibility(GONE);
        footerLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    @Override
    public void hideAll() {
        if (loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hintText.setText(getContext().getText(ResourceIds.Strings.nomore_loading));
        progressIcon.setVisibility(GONE);
        setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }

    @Override
    public void showInviteLoading(){
        if (loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        hintText.setText(getContext().getText(ResourceIds.Strings.show_invite_loading));
        progressIcon.setVisibility(GONE);
        footerLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

}
