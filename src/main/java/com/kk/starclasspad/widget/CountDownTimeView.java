/*
 * Shows a countdown clock over SVGA animations and reports two events to a listener. Building the
 * view starts the background layer with loops set to -1 and plays a one-loop fly-in, which hands
 * over to the float layer when it finishes. It also queues the first tick at once. Each tick
 * subtracts one second from remainingMillis and redraws the text. Once the time reaches zero the
 * view shows "00:00", and a second later it calls onCountdownFinished, hides the clock and plays
 * the fly-out, whose repeat callback fires onFlyOutFinished. Detaching from the window cancels
 * every pending tick and callback.
 */
package com.kk.starclasspad.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.kk.starclasspad.R;
import com.kk.starclasspad.util.TimeTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;

public class CountDownTimeView extends RelativeLayout {

    private TimeTextView timeText;

    private SVGAImageView bgSvga, floatSvga, flyInSvga, flyOutSvga;

    private CountDownListener listener;

    /**
     * Runs on the looper of the thread that builds the view; all ticks, the finish step and the
     * delayed listener call run there.
     */
    private TimerHandler timerHandler = new TimerHandler();
    private static final int MSG_TICK = 2;

    private int state = 1;
    private static final int MSG_FINISH = 3;
    private Context context;
    /**
     * Counted down by one second per tick. The attribute-set constructors leave it at 0, so unless
     * setTime is called before the first tick is handled, that tick goes straight to the finish
     * path.
     */
    private long remainingMillis;
    private FrameLayout countDownLayout;

    public CountDownTimeView(Context context, long remainingTime) {
        super(context);
        this.context = context;
        this.remainingMillis = remainingTime;
        init();
    }

    public CountDownTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CountDownTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void setCountDownViewListener(CountDownListener listener) {
        this.listener = listener;
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_count_down_time, this);
        countDownLayout = findViewById(R.id.layout_count_down);
        bgSvga = findViewById(R.id.image_count_down_bg_svga);
        floatSvga = findViewById(R.id.image_count_down_float_svga);
        flyInSvga = findViewById(R.id.image_count_down_fly_in_svga);
        flyOutSvga = findViewById(R.id.image_count_down_fly_out_svga);
        timeText = findViewById(R.id.tv_time);

        bgSvga.setLoops(-1);

        countDownLayout.setVisibility(VISIBLE);
        bgSvga.startAnimation();
        bgSvga.setVisibility(VISIBLE);
        bgSvga.setClearsAfterStop(false);

        flyInSvga.setLoops(1);
        // The tick is only queued here, so a setTime call made right after construction on the
        // same thread is seen by the first tick. That tick subtracts a second before showing
        // anything: starting from 10,000 ms, the first text is "00:09".
        timerHandler.sendEmptyMessage(MSG_TICK);//开始倒计时
        flyInSvga.setCallback(new SVGACallback() {
            @Override
            public void onStep(int currentFrame, double percentage) {

            }

            @Override
            public void onFinished() {
                // When the single fly-in loop ends, the float layer replaces it.
                playFloatAnimation();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onPause() {

            }
        });
        flyInSvga.startAnimation();
        flyInSvga.setVisibility(VISIBLE);
        flyInSvga.setClearsAfterStop(true);
    }


    /**
     * Also reached from the finish step. Hides the float layer and plays the fly-out with two
     * loops, keeping its last frame after it stops.
     */
    public void playFlyOut() {
        floatSvga.setVisibility(GONE);

        flyOutSvga.setLoops(2);
        flyOutSvga.setClearsAfterStop(false);
        flyOutSvga.setCallback(new SVGACallback() {
            @Override
            public void onStep(int currentFrame, double percentage) {

            }

            @Override
            public void onFinished() {

            }

            // The finish of the fly-out is reported from the repeat callback, not from onFinished.
            @Override
            public void onRepeat() {
                if (listener != null) {
                    listener.onFlyOutFinished();
                }
            }

            @Override
            public void onPause() {

            }
        });

        flyOutSvga.setVisibility(VISIBLE);
        flyOutSvga.startAnimation();
    }

    private void playFloatAnimation() {
        flyInSvga.setVisibility(GONE);

        floatSvga.setLoops(-1);
        floatSvga.setCallback(new SVGACallback() {
            @Override
            public void onStep(int currentFrame, double percentage) {
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onPause() {
            }
        });
        floatSvga.startAnimation();
        floatSvga.setVisibility(VISIBLE);
        floatSvga.setClearsAfterStop(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null removes every message and posted Runnable, including a pending
        // onCountdownFinished call.
        timerHandler.removeCallbacksAndMessages(null);
    }

    class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TICK:
                    // The decrement happens before display, so each shown value is one second
                    // below the value held before the tick.
                    remainingMillis -= 1000;

                    if (remainingMillis <= 0) {
                        timeText.setText(formatTime(0));
                        // The listener call and the finish step are both delayed by one second, so
                        // "00:00" stays visible for that second. The runnable is queued first, so
                        // it runs before MSG_FINISH.
                        timerHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onCountdownFinished();
                                }
                            }
                        }, 1000);
                        timerHandler.removeMessages(MSG_TICK);
                        timerHandler.sendEmptyMessageDelayed(MSG_FINISH, 1000);
                    } else {
                        timeText.setText(formatTime(remainingMillis));//显示倒计时
                        // Pending ticks are removed first so that only one tick chain is ever
                        // queued.
                        timerHandler.removeMessages(MSG_TICK);
                        timerHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
                    }
                    break;
                case MSG_FINISH:
                    countDownLayout.setVisibility(GONE);
                    timerHandler.removeMessages(MSG_TICK);
                    playFlyOut();
                    break;
            }
        }
    }

    /**
     * 将毫秒格式化为 [时:]分:秒
     */
    public String formatTime(long millisecond) {
        // Hours are not padded and appear only when non-zero: 3,725,000 ms splits into 1 h, 2 min
        // and 5 s and gives "1:02:05", while 65,000 ms gives "01:05". Leftover milliseconds are
        // dropped.
        long hourLeft = millisecond / (60 * 60 * 1000);
        long minuteLeft = (millisecond - hourLeft * (60 * 60 * 1000)) / (60 * 1000);
        long secondLeft = (millisecond - hourLeft * (60 * 60 * 1000) - minuteLeft * (60 * 1000)) / (1000);

        String finalStr = "";
        if (hourLeft == 0) {
            if (minuteLeft < 10) {
                finalStr = "0" + minuteLeft;
            } else {
                finalStr += minuteLeft;
            }

            if (secondLeft < 10) {
                finalStr += (":0" + secondLeft);
            } else {
                finalStr += (":" + secondLeft);
            }
        } else {
            if (minuteLeft < 10) {
                finalStr = hourLeft + ":0" + minuteLeft;
            } else {
                finalStr = hourLeft + ":" + minuteLeft;
            }

            if (secondLeft < 10) {
                finalStr += (":0" + secondLeft);
            } else {
                finalStr += (":" + secondLeft);
            }
        }
        return finalStr;
    }

    /**
     * onCountdownFinished comes one second after zero is reached; onFlyOutFinished comes from the
     * fly-out animation's repeat callback.
     */
    public interface CountDownListener {
        public void onCountdownFinished();

        public void onFlyOutFinished();
    }

    public long getTime() {
        return remainingMillis;
    }

    /**
     * Only changes the value read by the next tick; it does not restart a tick chain that has
     * already reached the finish path.
     */
    public void setTime(long time) {
        this.remainingMillis = time;
    }
}
