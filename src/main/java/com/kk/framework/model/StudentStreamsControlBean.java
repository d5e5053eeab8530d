package com.kk.framework.model;

/** 学生音视频开关状态 */
public class StudentStreamsControlBean {
    private String studentName;
    private boolean audioEnable;
    private boolean videoEnable;

    public StudentStreamsControlBean(String studentName, boolean audioEnable, boolean videoEnable) {
        this.studentName = studentName;
        this.audioEnable = audioEnable;
        this.videoEnable = videoEnable;
    }

    public String getStudentName() {
        return studentName;
    }

    public boolean isAudioEnable() {
        return audioEnable;
    }

    public void setAudioEnable(boolean audioEnable) {
        this.audioEnable = audioEnable;
    }

    public boolean isVideoEnable() {
        return videoEnable;
    }

    public void setVideoEnable(boolean videoEnable) {
        this.videoEnable = videoEnable;
    }
}
