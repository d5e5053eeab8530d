/*
 * Shows a recording level meter made of two columns of eight bars, where a bar's enabled state
 * marks its part of the display. setProgress maps an int progress to a level. For higher values it
 * disables bars from the high-index end of the lists downward, then queues a message that
 * re-enables the remaining disabled bars one at a time, 50 ms apart. Low values instead start a
 * sweep that re-enables every disabled bar in turn. All changes run through one Handler, each bar
 * change plays a 300 ms alpha animation, and left and right bars at the same list index are always
 * passed together.
 */
package com.kk.starclasspad.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.kk.starclasspad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音质量监控控件
 */
public class AudioVolumeView extends PercentRelativeLayout {

    private View leftBar1;
    private View leftBar2;
    private View leftBar3;
    private View leftBar4;
    private View leftBar5;
    private View leftBar6;
    private View leftBar7;
    private View leftBar8;

    private View rightBar1;
    private View rightBar2;
    private View rightBar3;
    private View rightBar4;
    private View rightBar5;
    private View rightBar6;
    private View rightBar7;
    private View rightBar8;

    private Context context;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the view; all bar updates happen there.
     */
    private VolumeHandler handler = new VolumeHandler();

    private static final int MSG_SWEEP_NEXT = 100;
    private static final int MSG_SET_LEVEL = 101;

    /**
     * Both lists run from bar 8 at index 0 to bar 1 at index 7, and the same index pairs a left
     * bar with its right bar.
     */
    private List<View> leftBars = new ArrayList<>();
    private List<View> rightBars = new ArrayList<>();

    public AudioVolumeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AudioVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public AudioVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_audio_volume_view, this);

        findViews();
    }

    private void findViews() {
        leftBar1 = findViewById(R.id.view_left_1);
        leftBar2 = findViewById(R.id.view_left_2);
        leftBar3 = findViewById(R.id.view_left_3);
        leftBar4 = findViewById(R.id.view_left_4);
        leftBar5 = findViewById(R.id.view_left_5);
        leftBar6 = findViewById(R.id.view_left_6);
        leftBar7 = findViewById(R.id.view_left_7);
        leftBar8 = findViewById(R.id.view_left_8);

        rightBar1 = findViewById(R.id.view_right_1);
        rightBar2 = findViewById(R.id.view_right_2);
        rightBar3 = findViewById(R.id.view_right_3);
        rightBar4 = findViewById(R.id.view_right_4);
        rightBar5 = findViewById(R.id.view_right_5);
        rightBar6 = findViewById(R.id.view_right_6);
        rightBar7 = findViewById(R.id.view_right_7);
        rightBar8 = findViewById(R.id.view_right_8);

        // Clearing first means a second call of findViews does not add the bars twice.
        leftBars.clear();
        leftBars.add(leftBar8);
        leftBars.add(leftBar7);
        leftBars.add(leftBar6);
        leftBars.add(leftBar5);
        leftBars.add(leftBar4);
        leftBars.add(leftBar3);
        leftBars.add(leftBar2);
        leftBars.add(leftBar1);

        rightBars.clear();
        rightBars.add(rightBar8);
        rightBars.add(rightBar7);
        rightBars.add(rightBar6);
        rightBars.add(rightBar5);
        rightBars.add(rightBar4);
        rightBars.add(rightBar3);
        rightBars.add(rightBar2);
        rightBars.add(rightBar1);
    }

    /**
     * Worked example: 40 passes the 13, 26 and 39 thresholds, so indices 7, 6 and 5 are disabled,
     * then sendLevel(4) re-enables any disabled bar at index 4 or lower. Values 6 to 12 disable
     * nothing and send level 7. Values of 96 or more disable every bar and send no level.
     */
    public void setProgress(int progress) {
        // At 5 or below the method returns before the removeMessages call at the end, so the sweep
        // it starts keeps running.
        if (progress <= 5) {//0-5
            handler.sendEmptyMessage(MSG_SWEEP_NEXT);
            return;
        } else if (progress >= 13) {
            fadeOutAndDisable(leftBars.get(7));
            fadeOutAndDisable(rightBars.get(7));
            if (progress >= 26) {
                fadeOutAndDisable(leftBars.get(6));
                fadeOutAndDisable(rightBars.get(6));
                if (progress >= 39) {
                    fadeOutAndDisable(leftBars.get(5));
                    fadeOutAndDisable(rightBars.get(5));
                    if (progress >= 52) {
                        fadeOutAndDisable(leftBars.get(4));
                        fadeOutAndDisable(rightBars.get(4));
                        if (progress >= 65) {
                            fadeOutAndDisable(leftBars.get(3));
                            fadeOutAndDisable(rightBars.get(3));
                            if (progress >= 78) {
                                fadeOutAndDisable(leftBars.get(2));
                                fadeOutAndDisable(rightBars.get(2));
                                if (progress >= 91) {
                                    fadeOutAndDisable(leftBars.get(1));
                                    fadeOutAndDisable(rightBars.get(1));
                                    if (progress >= 96) {
                                        fadeOutAndDisable(leftBars.get(0));
                                        fadeOutAndDisable(rightBars.get(0));
                                    } else {
                                        sendLevel(0);
                                    }
                                } else {
                                    sendLevel(1);
                                }
                            } else {
                                sendLevel(2);
                            }
                        } else {
                            sendLevel(3);
                        }
                    } else {
                        sendLevel(4);
                    }
                } else {
                    sendLevel(5);
                }
            } else {
                sendLevel(6);
            }
        } else {
            sendLevel(7);
        }

        // Any level from 6 upward cancels a pending sweep message, so the sweep stops re-enabling
        // bars above the new level.
        handler.removeMessages(MSG_SWEEP_NEXT);
    }

    /**
     * Drops a pending level message first, so only the latest level is worked through.
     */
    private void sendLevel(int level) {
        handler.removeMessages(MSG_SET_LEVEL);
        Message msg = new Message();
        msg.what = MSG_SET_LEVEL;
        msg.arg1 = level;
        handler.sendMessage(msg);
    }

    /**
     * Same as sendLevel but delivered 50 ms later; the handler uses it to step to the next bar.
     */
    private void sendLevelDelayed(int level) {
        handler.removeMessages(MSG_SET_LEVEL);
        Message msg = new Message();
        msg.what = MSG_SET_LEVEL;
        msg.arg1 = level;
        handler.sendMessageDelayed(msg, 50);
    }

    /**
     * Returns at once for a bar that is already disabled, so repeated calls at a steady level do
     * not restart its animation. The bar is disabled when the animation starts, not when it ends.
     */
    private void fadeOutAndDisable(final View view) {
        if (!view.isEnabled()) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Plays the same 0.3 to 1.0 alpha animation as fadeOutAndDisable. It skips bars that are
     * already enabled and enables the bar when the animation starts.
     */
    private void fadeInAndEnable(final View view) {
        if (view.isEnabled()) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setEnabled(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }


    private class VolumeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Enables only the first disabled pair, lowest index first, then reschedules
                // itself 50 ms later. When every left bar is enabled nothing is rescheduled and
                // the sweep ends; eight disabled pairs take about 350 ms after the first step.
                case MSG_SWEEP_NEXT:
                    for (View leftView : leftBars) {
                        if (!leftView.isEnabled()) {
                            fadeInAndEnable(rightBars.get(leftBars.indexOf(leftView)));
                            fadeInAndEnable(leftView);
                            handler.sendEmptyMessageDelayed(MSG_SWEEP_NEXT, 50);
                            // This break only leaves the for loop; the break below it leaves the
                            // switch.
                            break;
                        }
                    }
                    break;

                case MSG_SET_LEVEL:
                    int level = msg.arg1;
                    // 逐个重新点亮不高于该级别的竖条
                    for (View leftView : leftBars) {
                        // Skips bars that are enabled and bars above the level. For level 4 with
                        // all eight bars disabled, indices 0 to 4 come back one per 50 ms step
                        // while 5 to 7 stay disabled.
                        if (leftView.isEnabled() || leftBars.indexOf(leftView) > level) continue;
                        fadeInAndEnable(rightBars.get(leftBars.indexOf(leftView)));
                        fadeInAndEnable(leftView);
                        // Each step re-enables one pair and queues the same level again. The chain
                        // stops when no qualifying bar is left, or when a newer sendLevel replaces
                        // the pending message.
                        sendLevelDelayed(level);
                        break;
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
