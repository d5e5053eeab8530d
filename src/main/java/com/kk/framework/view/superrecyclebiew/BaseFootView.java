package com.kk.framework.view.superrecyclebiew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * 列表底部视图。setState：0 开始加载更多，1 一页已加载，2 没有更多，3 全部隐藏，4 邀请提示
 */
public abstract class BaseFootView extends LinearLayout {

    public BaseFootView(Context context) {
        super(context);
    }

    public BaseFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentView(int layoutRes) {
        LayoutInflater.from(getContext()).inflate(layoutRes, this);
    }

    public void setState(int state) {
        switch (state) {
            case 0:
                showLoading();
                break;
            case SuperRecycleView.STATE_LOADING:
                hideLoading();
                break;
            case SuperRecycleView.STATE_NO_MORE:
                showNoMore();
                break;
            case 3:
                hideAll();
                break;
            case 4:
                showInviteLoading();
                break;
            default:
                break;
        }
    }

    public void reset() {
        hideLoading();
    }

    public abstract void initView();

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void showNoMore();

    public abstract void hideAll();

    public abstract void showInviteLoading();
}
