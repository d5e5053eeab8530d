package com.kk.framework.model;

import java.util.ArrayList;
import java.util.List;

/** 待上课程列表 */
public class ReadyStudyListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<EntriesBean> entries = new ArrayList<>();

        public List<EntriesBean> getEntries() {
            return entries;
        }

        public static class EntriesBean {
            private int lessonId;
            private int periodId;
            private long periodStartTime;
            private String lessonName;
            private String lessonNameEn;
            private String headPortraitUrl;
            // 逗号分隔的课件图片地址
            private String imageCourseware;
            private String docInteractionCourseware;
            private ArrayList<String> docCoursewareList = new ArrayList<>();
            // 1 已预习，2 未预习，3 无预习
            private int previewFlag;
            private int previewReward;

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

            public void setLessonNameEn(String lessonNameEn) {
                this.lessonNameEn = lessonNameEn;
            }

            public String getHeadPortraitUrl() {
                return headPortraitUrl;
            }

            public String getImageCourseware() {
                return imageCourseware;
            }

            public String getDocInteractionCourseware() {
                return docInteractionCourseware;
            }

            public ArrayList<String> getDocCoursewareList() {
                return docCoursewareList;
            }

            public int getPreviewFlag() {
                return previewFlag;
            }

            public int getPreviewReward() {
                return previewReward;
            }
        }
    }
}
