package com.kk.framework.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 已上课程列表（分页） */
public class AlreadyStudyListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<EntriesBean> entries = new ArrayList<>();

        public List<EntriesBean> getEntries() {
            return entries;
        }

        public static class EntriesBean implements Serializable {
            private int lessonId;
            private int periodId;
            private long periodStartTime;
            private String lessonName;
            private String lessonNameEn;
            // 逗号分隔的课件图片地址
            private String imageCourseware;
            private String docInteractionCourseware;
            private ArrayList<String> docHomeworkList = new ArrayList<>();
            private int diamonds;
            private int isMvp;
            // 1 已预习，2 未预习，3 无预习
            private int previewFlag;
            private int previewReward;
            private long teacherStartTime;
            private long teacherEndTime;
            private List<VedioListBean> vedioList = new ArrayList<>();

            public int getLessonId() {
                return lessonId;
            }

            public int getPeriodId() {
                return periodId;
            }

            public long getPeriodStartTime() {
                return periodStartTime;
            }

            public String getLessonName() {
                return lessonName;
            }

            public String getLessonNameEn() {
                return lessonNameEn;
            }

            public String getImageCourseware() {
                return imageCourseware;
            }

            public String getDocInteractionCourseware() {
                return docInteractionCourseware;
            }

            public ArrayList<String> getDocHomeworkList() {
                return docHomeworkList;
            }

            public int getDiamonds() {
                return diamonds;
            }

            public int getIsMvp() {
                return isMvp;
            }

            public int getPreviewFlag() {
                return previewFlag;
            }

            public int getPreviewReward() {
                return previewReward;
            }

            public long getTeacherStartTime() {
                return teacherStartTime;
            }

            public long getTeacherEndTime() {
                return teacherEndTime;
            }

            public List<VedioListBean> getVedioList() {
                return vedioList;
            }

            /** 回放视频分片 */
            public static class VedioListBean implements Serializable {
                private long sliceStartTime;

                public long getSliceStartTime() {
                    return sliceStartTime;
                }
            }
        }
    }
}
