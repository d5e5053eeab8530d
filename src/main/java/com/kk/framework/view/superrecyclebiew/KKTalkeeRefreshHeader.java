/*
 * Pull-to-refresh header that grows an inner container by the drag distance, along its width when
 * built horizontal and along its height otherwise. The list feeds finger deltas to onMove, which
 * resizes the container and switches between the normal and release states by comparing against
 * the full size measured during setup. onRelease then either enters the refreshing state and
 * animates back to that full size, or animates shut. refreshComplete shows the done text and, half
 * a second later, collapses the container and returns to normal. The icon spins from the release
 * state until the state drops back to normal.
 */
package com.kk.framework.view.superrecyclebiew;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.framework.R;

public class KKTalkeeRefreshHeader extends LinearLayout implements RefreshHeader {
    private Context context;
    /**
     * The state codes are ordered 0 to 3, and checks such as state <= STATE_RELEASE and state <
     * STATE_REFRESHING depend on that numeric order.
     */
    private int state = RefreshHeader.STATE_NORMAL;
    private static final int ORIENTATION_HORIZONTAL = 1;
    private static final int ORIENTATION_VERTICAL = 0;
    private ObjectAnimator rotateAnimator;
    private TextView hintText;
    /**
     * Full size of the inflated header, captured once in initView. It is the threshold for
     * triggering a refresh and the size the header keeps while refreshing.
     */
    private int measuredWidth, measuredHeight;
    private LinearLayout visibleContainer;
    /**
     * Only 1 counts as horizontal; every other value takes the vertical layout and the
     * height-based code paths.
     */
    private int orientation;

    /**
     * Leaves the layout uninflated. onMove, setState and the size methods need the fields that
     * initView sets, and only the (Context, int) constructor calls initView.
     */
    public KKTalkeeRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KKTalkeeRefreshHeader(Context context, int orientation) {
        // orientation and context are assigned after the chained constructor returns, and initView
        // runs last because it reads both.
        this(context, null, 0);
        this.orientation = orientation;
        this.context = context;
        initView();
    }

    public KKTalkeeRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        View header;
        if (isHorizontal())
            header = LayoutInflater.from(context).inflate(R.layout.kaws_refresh_header, this);
        else
            header = LayoutInflater.from(context).inflate(R.layout.y_kaws_refresh_header, this);

        ImageView img = (ImageView) header.findViewById(R.id.img);

        LinearInterpolator interpolator = new LinearInterpolator();
        // One full turn every 2000 ms at constant speed, repeated until setState cancels it on a
        // return to normal.
        rotateAnimator = ObjectAnimator.ofFloat(img, "rotation", 0f, 360f);
        rotateAnimator.setDuration(2000);
        rotateAnimator.setInterpolator(interpolator);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        if (rotateAnimator.isRunning())
            rotateAnimator.cancel();

        hintText = (TextView) header.findViewById(R.id.msg);

        // The size is measured while the content is still at full size, before the container is
        // collapsed below, so measuredWidth and measuredHeight hold the expanded size.
        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        setGravity(Gravity.CENTER_HORIZONTAL);

        visibleContainer = (LinearLayout) findViewById(R.id.container);
        // The header starts collapsed to zero, so it takes no space until the user pulls.
        if (isHorizontal())
            setVisiableWidth(0);
        else
            setVisiableHeight(0);
        // Fills the cross axis: full height in a horizontal list, full width in a vertical one.
        LayoutParams layoutParams = isHorizontal() ? new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT) : new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    @Override
    public void onMove(float delta) {
        if (isHorizontal()) {
            if (getVisiableWidth() > 0 || delta > 0) {
                int x = (int) delta;
                setVisiableWidth(x + getVisiableWidth());
                if (state <= STATE_RELEASE) {
                    if (getVisiableWidth() > measuredWidth) {
                        setState(STATE_RELEASE);
                    } else {
                        setState(STATE_NORMAL);
                    }
                }
            }
        } else
            if (getVisiableHeight() > 0 || delta > 0) {
            int x = (int) delta;
            setVisiableHeight(x + getVisiableHeight());
            if (state <= STATE_RELEASE) {
                if (getVisiableHeight() > measuredHeight) {
                    setState(STATE_RELEASE);
                } else {
                    setState(STATE_NORMAL);
                }
            }
        }
    }

    /**
     * The early return means text and animator change only on a real transition. Release starts
     * the spinner and normal cancels it. Refreshing and done only change the text, so the spinner
     * keeps running through them.
     */
    private void setState(int state) {
        if (this.state == state) return;
        switch (state) {
            case STATE_NORMAL:
                if (rotateAnimator.isRunning()) {
                    rotateAnimator.cancel();
                }
                hintText.setText(R.string.listview_header_hint_normal);
                break;
            case STATE_RELEASE:
                if (this.state == STATE_RELEASE) {
                } else {
                    if (!rotateAnimator.isRunning()) {
                        rotateAnimator.start();
                    }
                    hintText.setText(R.string.listview_header_hint_release);
                }
                break;
            case STATE_REFRESHING:
                hintText.setText(R.string.refreshing);
                break;
            case STATE_DONE:
                hintText.setText(R.string.refresh_done);
                break;
            default:
                break;
        }
        // Stored last so that the switch above can still see the previous state.
        this.state = state;
    }

    @Override
    public boolean onRelease() {
        boolean isOnRefresh = false;
        int origin = 0;
        if (isHorizontal()) {
            int visiableWidth = getVisiableWidth();
            if (getVisiableWidth() > measuredWidth && state < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                isOnRefresh = true;
            }
            if (state == STATE_REFRESHING) {
                origin = measuredWidth;
            }
            animateWidthTo(state == STATE_REFRESHING ? measuredWidth : 0);
        } else {
            int visiableHeight = getVisiableHeight();
            if (getVisiableHeight() > measuredHeight && state < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                isOnRefresh = true;
            }
            if (state == STATE_REFRESHING) {
                origin = measuredHeight;
            }
            animateHeightTo(state == STATE_REFRESHING ? measuredHeight : 0);
        }
        return isOnRefresh;
    }

    @Override
    public void refreshComplete() {
        setState(STATE_DONE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                reset();
            }
        }, 500);
    }

    /**
     * Collapses from the current size and sets normal right away. Setting normal cancels the
     * spinner and restores the normal hint even while the collapse is still animating.
     */
    public void reset() {
        if (isHorizontal())
            animateWidthTo(0);
        else
            animateHeightTo(0);
        setState(STATE_NORMAL);
    }

    /**
     * Animates from the container's current laid-out width to the target over 300 ms, resizing the
     * container on each frame.
     */
    private void animateWidthTo(int width) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisiableWidth(), width);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisiableWidth((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void animateHeightTo(int height) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisiableHeight(), height);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisiableHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Negative widths are clamped to 0. The container gets fresh params with a fixed width that
     * fills the parent's height.
     */
    private void setVisiableWidth(int width) {
        if (width < 0)
            width = 0;
        LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.width = width;
        visibleContainer.setLayoutParams(lp);
    }


    private void setVisiableHeight(int height) {
        if (height < 0)
            height = 0;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        lp.height = height;
        visibleContainer.setLayoutParams(lp);
    }

    @Override
    public int getVisiableWidth() {
        return visibleContainer.getWidth();
    }

    @Override
    public int getVisiableHeight() {
        return visibleContainer.getHeight();
    }

    /**
     * Read by SuperRecycleView to suppress load-more and to stop consuming drags once a refresh is
     * under way.
     */
    public int getState() {
        return state;
    }

    private boolean isHorizontal() {
        return orientation == ORIENTATION_HORIZONTAL;
    }
}
