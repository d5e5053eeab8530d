/*
 * Panel of up to three student rows, each showing a name with audio and video toggle icons. Only
 * the constructor that takes a list inflates the layout, binds the views and fills the rows. Each
 * icon tap flips the matching flag on that student's bean, swaps the icon, and reports the bean
 * and the whole list to the listener. The close button only calls the listener.
 */
package com.kk.starclasspad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.kk.framework.model.ClassRoomEnterBean;
import com.kk.framework.model.StudentStreamsControlBean;
import com.kk.starclasspad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 音视频设置界面
 */
public class StreamsContorlView extends PercentRelativeLayout implements View.OnClickListener{
    private Context context;
    private ImageView closeButton;
    private LinearLayout studentLayout1;
    private TextView studentName1;
    private ImageView audioIcon1;
    private ImageView videoIcon1;
    private LinearLayout studentLayout2;
    private TextView studentName2;
    private ImageView audioIcon2;
    private ImageView videoIcon2;
    private LinearLayout studentLayout3;
    private TextView studentName3;
    private ImageView audioIcon3;
    private ImageView videoIcon3;
    private List<ClassRoomEnterBean.DataBean.StudentListBean> students = new ArrayList<>();
    /**
     * Holds the caller's bean objects, since addAll adds references. Toggles made here therefore
     * change the beans the caller passed in.
     */
    private List<StudentStreamsControlBean> streamControls = new ArrayList<>();
    /**
     * Every onClick branch calls this without a check, so the constructor's listener must not be
     * null.
     */
    private StreamControlListener listener;
    public StreamsContorlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StreamsContorlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StreamsContorlView(Context context, List<StudentStreamsControlBean> streamControlList, StreamControlListener listener) {
        super(context);
        this.context=context;
        this.listener = listener;
        students.clear();
        // The entries are copied before refreshStudentViews reads their count and values.
        streamControls.addAll(streamControlList);
        refreshStudentViews();
    }
    // 刷新视图以反映更新的学生数据
    private void refreshStudentViews() {
        // Inflates into this view and binds the views before any row is filled, since the rows
        // below rely on the bound fields.
        LayoutInflater.from(context).inflate(R.layout.layout_streams_control_view, this);
        bindViews();
        // Each row shows only when its index exists in the list. Missing rows go INVISIBLE, which
        // keeps their space; entries beyond the third are never shown.
        if (streamControls.size() >= 1) {
            studentLayout1.setVisibility(VISIBLE);
            studentName1.setText(streamControls.get(0).getStudentName()); // 学生名字
            audioIcon1.setImageResource(getAudioIcon(streamControls.get(0).isAudioEnable())); // 音频图标
            videoIcon1.setImageResource(getVideoIcon(streamControls.get(0).isVideoEnable())); // 视频图标
        }else {
            studentLayout1.setVisibility(INVISIBLE);
        }
        if (streamControls.size() >= 2) {
            studentLayout2.setVisibility(VISIBLE);
            studentName2.setText(streamControls.get(1).getStudentName());
            audioIcon2.setImageResource(getAudioIcon(streamControls.get(1).isAudioEnable()));
            videoIcon2.setImageResource(getVideoIcon(streamControls.get(1).isVideoEnable()));
        }else {
            studentLayout2.setVisibility(INVISIBLE);
        }
        if (streamControls.size() >= 3) {
            studentLayout3.setVisibility(VISIBLE);
            studentName3.setText(streamControls.get(2).getStudentName());
            audioIcon3.setImageResource(getAudioIcon(streamControls.get(2).isAudioEnable()));
            videoIcon3.setImageResource(getVideoIcon(streamControls.get(2).isVideoEnable()));
        }else {
            studentLayout3.setVisibility(INVISIBLE);
        }
    }

    // 绑定视图
    private void bindViews() {
        closeButton = findViewById(R.id.img_close);
        studentLayout1 = findViewById(R.id.layout_student_stream_1);
        studentName1 = findViewById(R.id.tv_student_name_1);
        audioIcon1 = findViewById(R.id.img_audio_1);
        videoIcon1 = findViewById(R.id.img_video_1);
        studentLayout2 = findViewById(R.id.layout_student_stream_2);
        studentName2 = findViewById(R.id.tv_student_name_2);
        audioIcon2 = findViewById(R.id.img_audio_2);
        videoIcon2 = findViewById(R.id.img_video_2);
        studentLayout3 = findViewById(R.id.layout_student_stream_3);
        studentName3 = findViewById(R.id.tv_student_name_3);
        audioIcon3 = findViewById(R.id.img_audio_3);
        videoIcon3 = findViewById(R.id.img_video_3);
        closeButton.setOnClickListener(this);
        audioIcon1.setOnClickListener(this);
        videoIcon1.setOnClickListener(this);
        audioIcon2.setOnClickListener(this);
        videoIcon2.setOnClickListener(this);
        audioIcon3.setOnClickListener(this);
        videoIcon3.setOnClickListener(this);
    }


    /**
     * Row icons are only tappable while their row is visible, which refreshStudentViews allows
     * only when that index exists, so each get(index) below is in range.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                listener.onCloseClicked();
                break;
            case R.id.img_audio_1:
                // Example: audio on, one tap → flag false, icon_audio_unenable, then the listener
                // receives bean 0 and the full list, both already updated.
                streamControls.get(0).setAudioEnable(!streamControls.get(0).isAudioEnable());
                audioIcon1.setImageResource(getAudioIcon(streamControls.get(0).isAudioEnable()));
                listener.onStreamControlChanged(streamControls.get(0), streamControls);
                break;
            case R.id.img_video_1:
                streamControls.get(0).setVideoEnable(!streamControls.get(0).isVideoEnable());
                videoIcon1.setImageResource(getVideoIcon(streamControls.get(0).isVideoEnable()));
                listener.onStreamControlChanged(streamControls.get(0), streamControls);
                break;
            case R.id.img_audio_2:
                streamControls.get(1).setAudioEnable(!streamControls.get(1).isAudioEnable());
                audioIcon2.setImageResource(getAudioIcon(streamControls.get(1).isAudioEnable()));
                listener.onStreamControlChanged(streamControls.get(1), streamControls);
                break;
            case R.id.img_video_2:
                streamControls.get(1).setVideoEnable(!streamControls.get(1).isVideoEnable());
                videoIcon2.setImageResource(getVideoIcon(streamControls.get(1).isVideoEnable()));
                listener.onStreamControlChanged(streamControls.get(1), streamControls);
                break;
            case R.id.img_audio_3:
                streamControls.get(2).setAudioEnable(!streamControls.get(2).isAudioEnable());
                audioIcon3.setImageResource(getAudioIcon(streamControls.get(2).isAudioEnable()));
                listener.onStreamControlChanged(streamControls.get(2), streamControls);
                break;
            case R.id.img_video_3:
                streamControls.get(2).setVideoEnable(!streamControls.get(2).isVideoEnable());
                videoIcon3.setImageResource(getVideoIcon(streamControls.get(2).isVideoEnable()));
                listener.onStreamControlChanged(streamControls.get(2), streamControls);
                break;
        }
    }

    /**
     * Maps the flag to the enabled or disabled drawable; getVideoIcon does the same for video.
     */
    private int getAudioIcon(boolean isOn) {
        if (isOn){
            return R.drawable.icon_audio_enable;
        }else {
            return R.drawable.icon_audio_unenable;
        }
    }

    private int getVideoIcon(boolean isOn) {
        if (isOn){
            return R.drawable.icon_video_enable;
        }else {
            return R.drawable.icon_video_unenable;
        }
    }
    // 定义回调接口
    public interface StreamControlListener {
        /**
         * Called after the flag and the icon have changed, with the toggled bean and the full list
         * that contains it.
         */
        void onStreamControlChanged(StudentStreamsControlBean student, List<StudentStreamsControlBean> streamControls);
        void onCloseClicked();
    }
}
