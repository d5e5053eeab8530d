/*
 * Plays a celebration overlay for up to four students. It inflates its layout, starts a one-shot
 * SVGA that chains into a second, looping SVGA, and pops in a star that then spins forever. It
 * flies each student name from a start marker to its own slot, using screen positions that a
 * global-layout listener saves and animateNameIn reads one post later. After a set number of
 * repeats of the second SVGA, it notifies the listener and hides every child. Only the list-taking
 * constructor supplies students, so views built from XML show no names.
 */
package com.kk.starclasspad.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kk.framework.model.ClassRoomEnterBean;
import com.kk.framework.view.ScaleTextView;
import com.kk.starclasspad.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

public class GetMVPView extends RelativeLayout {
    private SVGAImageView svgaView1;
    private SVGAImageView svgaView2;
    private ImageView starImage;
    private ObjectAnimator rotationAnimator;
    private ScaleTextView nameText1;
    private ScaleTextView nameText2;
    private ScaleTextView nameText3;
    private ScaleTextView nameText4;
    private View nameViewStart;
    private OnAnimationFinishedListener listener;
    /**
     * Bound to the looper of the thread that builds the view. It carries the staggered name
     * runnables used for three students, and the finish step clears it.
     */
    private Handler handler = new Handler();
    /**
     * Screen coordinates [x, y] of each name slot and of the start marker, rewritten by the
     * global-layout listener and read by animateNameIn as start offsets.
     */
    private final int[] nameLocation1 = new int[2];
    private final int[] nameLocation2 = new int[2];
    private final int[] nameLocation3 = new int[2];
    private final int[] nameLocation4 = new int[2];
    private final int[] startViewLocation = new int[2];
    private Context context;
    /**
     * Filled only by the list constructor. Its size picks which names appear and, in
     * startCelebrationSvga, both the loop count and the finish threshold.
     */
    private List<ClassRoomEnterBean.DataBean.StudentListBean> students = new ArrayList<>();

    public GetMVPView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
     this.context=context;
        setupViews();
    }

    public GetMVPView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        setupViews();
    }

    /**
     * The list is copied before setupViews runs because setupViews reads its size immediately to
     * choose the names.
     */
    public GetMVPView(Context context, List<ClassRoomEnterBean.DataBean.StudentListBean> studentList) {
        super(context);
        this.context=context;
        students.clear();
        students.addAll(studentList);
        setupViews();
    }
    /**
     * Without a listener, the finish step in onRepeat never runs, so the overlay stays visible.
     */
    public void setGetMVPViewListener(OnAnimationFinishedListener listener){
        this.listener=listener;
    }
    private void setupViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_get_mvp, this);
        svgaView1 = findViewById(R.id.image_mvp_svga1);
        svgaView2 = findViewById(R.id.image_mvp_svga2);
        starImage = findViewById(R.id.image_get_mvp_star);
        nameText1 = findViewById(R.id.text_name1);
        nameText2 = findViewById(R.id.text_name2);
        nameText3 = findViewById(R.id.text_name3);
        nameText4 = findViewById(R.id.text_name4);
        nameViewStart = findViewById(R.id.view_name_view_start);
        // Refreshes the saved screen positions on every layout pass; until the first pass they are
        // all zero, so animateNameIn() reads them only after it.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 当布局完成时，获取各文本及起始视图在屏幕上的位置
                nameText1.getLocationOnScreen(nameLocation1);
                nameText2.getLocationOnScreen(nameLocation2);
                nameText3.getLocationOnScreen(nameLocation3);
                nameText4.getLocationOnScreen(nameLocation4);
                nameViewStart.getLocationOnScreen(startViewLocation);
            }
        });
        // One loop only, so onFinished fires once and starts the celebration SVGA exactly once.
        svgaView1.setLoops(1);
        svgaView1.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int currentFrame, double percentage) {

            }

            @Override
            public void onFinished() {
                startCelebrationSvga();
            }

            @Override
            public void onRepeat() {

            }
        });
        // Both the first SVGA and the star start during construction, before the view is attached
        // or laid out.
        svgaView1.startAnimation();
        svgaView1.setVisibility(VISIBLE);
        svgaView1.setClearsAfterStop(true);
        startStarAnimation();
        // Names start hidden and become visible only when their fly-in begins.
        nameText1.setVisibility(INVISIBLE);
        nameText2.setVisibility(INVISIBLE);
        nameText3.setVisibility(INVISIBLE);
        nameText4.setVisibility(INVISIBLE);
        // One, two or four students fly in together. Three are staggered at 500, 700 and 900 ms.
        // Zero or more than four leave every name hidden.
        if (students.size() == 1) {
            nameText1.setText(students.get(0).getStudentName());
            animateNameIn(nameText1, nameLocation1);
        } else if (students.size() == 2) {
            nameText1.setText(students.get(0).getStudentName());
            nameText2.setText(students.get(1).getStudentName());
            animateNameIn(nameText1, nameLocation1);
            animateNameIn(nameText2, nameLocation2);
        } else if (students.size() == 3) {
            nameText1.setText(students.get(0).getStudentName());
            nameText2.setText(students.get(1).getStudentName());
            nameText3.setText(students.get(2).getStudentName());
            // Posted through the handler, so the second name starts 200 ms after the first and the
            // third 400 ms after it. The finish step's removeCallbacksAndMessages drops any of
            // these that have not run yet.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateNameIn(nameText1, nameLocation1);
                }
            },500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateNameIn(nameText2, nameLocation2);
                }
            },700);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateNameIn(nameText3, nameLocation3);
                }
            },900);

        } else if (students.size() == 4) {
            nameText1.setText(students.get(0).getStudentName());
            nameText2.setText(students.get(1).getStudentName());
            nameText3.setText(students.get(2).getStudentName());
            nameText4.setText(students.get(3).getStudentName());
            animateNameIn(nameText1, nameLocation1);
            animateNameIn(nameText2, nameLocation2);
            animateNameIn(nameText3, nameLocation3);
            animateNameIn(nameText4, nameLocation4);
        }

    }

    /**
     * Starts the text at the offset between its slot and the start marker and animates both
     * translations to 0. The text therefore appears to travel from the marker to where the layout
     * placed it.
     */
    private void animateNameIn(final TextView textView,int[] endLocation) {
        // Waits for the first layout, which saves the screen positions the offsets come from.
        post(new Runnable() {
            @Override
            public void run() {
                // 创建一个从起始视图位置到最终位置的动画
                // 设置移动的距离
                ObjectAnimator moveYAnimation = ObjectAnimator.ofFloat(textView, "translationY", startViewLocation[1]-endLocation[1], 0);

                // 创建X轴移动动画
                ObjectAnimator moveXAnimation = ObjectAnimator.ofFloat(textView, "translationX", startViewLocation[0]-endLocation[0], 0);

                // 创建一个动画集合并设置持续时间
                AnimatorSet animatorSet = new AnimatorSet();
                // Both axes share the same 300 ms linear timing, so the text moves along a
                // straight line at constant speed.
                animatorSet.setDuration(300); // 将持续时间设置为300毫秒
                animatorSet.setInterpolator(new LinearInterpolator());//匀速
                animatorSet.play(moveXAnimation).with(moveYAnimation);

                // 启动动画
                animatorSet.start();

                // 设置文字可见
                textView.setVisibility(View.VISIBLE);

                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {


                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        });
    }

        /**
         * Loop count and finish threshold both depend on class size: 3 loops and the 2nd c() call
         * for one or two students, 5 loops and the 4th call for any other number.
         */
        private void startCelebrationSvga() {
            // 启动第二个 SVGAImageView 的动画（庆祝）
            if (students.size() == 1 || students.size() == 2) {
                svgaView2.setLoops(3);
            } else {
                svgaView2.setLoops(5);// 根据人数设置循环次数
            }
            // A one-element array lets the anonymous callback increment the count, since captured
            // locals must be effectively final.
            final int[] callbackCount = {0};// 初始化计数器
            svgaView2.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onStep(int currentFrame, double percentage) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onRepeat() {
                    callbackCount[0]++;
                    // The threshold is always one below the loop count set above: 3 loops pair
                    // with 2 repeats, and 5 loops with 4. Equality means this block runs at most
                    // once.
                    if (callbackCount[0] == (students.size() == 1 || students.size() == 2 ? 2 : 4)) {
                        // With no listener set, the count passes the threshold and nothing is
                        // hidden.
                        if (listener != null) {
                            listener.onAnimationFinished(); // 调用接口方法
                            // Dropping pending handler runnables keeps staggered names from
                            // appearing after the overlay has been hidden.
                            handler.removeCallbacksAndMessages(null); // 清除所有Handler的回调函数和消息
                            nameText1.setVisibility(GONE);
                            nameText2.setVisibility(GONE);
                            nameText3.setVisibility(GONE);
                            nameText4.setVisibility(GONE);
                            starImage.setVisibility(GONE);
                            // The spin repeats without end, so it has to be cancelled explicitly
                            // here.
                            rotationAnimator.cancel();
                            svgaView1.setVisibility(GONE);
                            svgaView2.setVisibility(GONE);
                        }
                    }
                }

            });
            svgaView2.startAnimation();
            svgaView2.setVisibility(VISIBLE);
            svgaView2.setClearsAfterStop(false); // 第二个 SVGA 动画结束后不清除
        }


    /**
     * The scale runs 0 → 1.2 → 1 over 600 ms, an overshoot pop. A single-value rotation animates
     * from the star's current rotation, 0 at first, to 360, repeating forever at a constant 60°
     * per second.
     */
    private void startStarAnimation() {
        // 动画1：缩放
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(starImage, "scaleX", 0f, 1.2f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(starImage, "scaleY", 0f, 1.2f, 1f);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.play(scaleXAnimator).with(scaleYAnimator);
        scaleAnimatorSet.setDuration(600);
        scaleAnimatorSet.start();

        // 动画2：旋转
        rotationAnimator = ObjectAnimator.ofFloat(starImage, "rotation", 360f);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(6000); // 持续6秒
        rotationAnimator.start();
    }

    /**
     * rotationAnimator is always set during construction, so cancelling here stops the endless
     * spin once the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rotationAnimator.cancel();
    }

    /**
     * Fired once, from the celebration SVGA's repeat callback, just before every child is hidden.
     */
    public interface OnAnimationFinishedListener {
        void onAnimationFinished();
    }
}
