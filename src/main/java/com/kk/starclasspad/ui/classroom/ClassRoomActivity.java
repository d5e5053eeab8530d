package com.kk.starclasspad.ui.classroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kk.framework.log.Logger;
import com.kk.framework.model.ClassRoomEnterBean;
import com.kk.framework.model.GetVirtualStudentBean;
import com.kk.framework.model.StudentStreamsControlBean;
import com.kk.framework.util.ToastUtil;
import com.kk.starclasspad.R;
import com.kk.starclasspad.presenter.ClassRoomPresenter;
import com.kk.starclasspad.presenter.ClassRoomView;
import com.kk.starclasspad.presenter.PlaybackContext;
import com.kk.starclasspad.presenter.PlaybackWebPresenter;
import com.kk.starclasspad.ui.playback.PlaybackFragment;
import com.kk.starclasspad.util.AppPreferences;
import com.kk.starclasspad.widget.AudioVolumeView;
import com.kk.starclasspad.widget.CountDownTimeView;
import com.kk.starclasspad.widget.StreamsContorlView;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/** 直播课堂 */
public class ClassRoomActivity extends AppCompatActivity implements ClassRoomView, StreamsContorlView.StreamControlListener,
        PlaybackContext {
    private ClassRoomPresenter presenter;
    private RtcEngine rtcEngine;
    private TextView lessonNameText;
    private FrameLayout countDownContainer;
    private TextView streamsSettingText;
    private FrameLayout streamsControlLayout;
    private AudioVolumeView audioVolumeView;
    /** 其他学生，与 streamControls 一一对应 */
    private final List<ClassRoomEnterBean.DataBean.StudentListBean> students = new ArrayList<>();
    private final List<StudentStreamsControlBean> streamControls = new ArrayList<>();

    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Logger.log("onJoinChannelSuccess channel = " + channel + "; uid = " + uid);
        }

        @Override
        public void onAudioVolumeIndication(final AudioVolumeInfo[] speakers, int totalVolume) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (AudioVolumeInfo speaker : speakers) {
                        if (speaker.uid == 0) { // 本地音量 0-255
                            audioVolumeView.setProgress(speaker.volume * 100 / 255);
                        }
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_room);
        lessonNameText = findViewById(R.id.tv_lesson_name);
        countDownContainer = findViewById(R.id.layout_count_down_container);
        streamsSettingText = findViewById(R.id.tv_streams_setting);
        streamsControlLayout = findViewById(R.id.layout_streams_control);
        audioVolumeView = findViewById(R.id.audio_volume_view);
        streamsSettingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                streamsControlLayout.setVisibility(View.VISIBLE);
            }
        });
        new PlaybackWebPresenter(this).setWebStyle(this, (WebView) findViewById(R.id.web_classroom),
                getIntent().getStringExtra("xmlpath"), getIntent().getIntExtra("lessonId", 0),
                getIntent().getIntExtra("periodId", 0), 0, new PlaybackFragment.JsBridge());
        presenter = new ClassRoomPresenter(this, this, getIntent().getIntExtra("periodId", 0), 0);
        presenter.registerNetworkCallback(this);
        presenter.enterClassRoom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregisterNetworkCallback(this);
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            RtcEngine.destroy();
        }
    }

    @Override
    public void onEnterSuccess(ClassRoomEnterBean classRoomInfo) {
        ClassRoomEnterBean.DataBean data = classRoomInfo.getData();
        lessonNameText.setText(TextUtils.isEmpty(data.getLessonName()) ? data.getLessonNameEn() : data.getLessonName());
        countDownContainer.addView(new CountDownTimeView(this, data.getRemainingTime()));
        rtcEngine = presenter.startAgoraEngine(classRoomInfo, rtcEngine, rtcEventHandler);
        if (!isFinishing()) {
            presenter.loadVirtualStudents(0);
        }
    }

    @Override
    public void onEnterFailed() {
        finish();
    }

    @Override
    public void onEngineStarted(RtcEngine engine) {
        rtcEngine = engine;
    }

    @Override
    public void onEngineError() {
        ToastUtil.showToast(R.string.engine_error);
        finish();
    }

    @Override
    public void onVirtualStudentsLoaded(GetVirtualStudentBean bean, int selectVideoType) {
        students.clear();
        streamControls.clear();
        for (ClassRoomEnterBean.DataBean.StudentListBean student : bean.getData().getStudentList()) {
            if (student.getStudentId() != AppPreferences.getInstance().getUserId()) {
                students.add(student);
                streamControls.add(new StudentStreamsControlBean(student.getStudentName(), true, true));
            }
        }
        streamsControlLayout.removeAllViews();
        streamsControlLayout.addView(new StreamsContorlView(this, streamControls, this));
        streamsSettingText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVirtualStudentsFailed() {
        // presenter 已提示
    }

    @Override
    public void onStreamControlChanged(StudentStreamsControlBean student, List<StudentStreamsControlBean> controls) {
        int uid = students.get(streamControls.indexOf(student)).getStudentId();
        rtcEngine.muteRemoteAudioStream(uid, !student.isAudioEnable());
        rtcEngine.muteRemoteVideoStream(uid, !student.isVideoEnable());
    }

    @Override
    public void onCloseClicked() {
        streamsControlLayout.setVisibility(View.GONE);
    }
}
