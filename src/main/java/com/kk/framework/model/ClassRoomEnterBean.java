/*
 * Holds a classroom-entry response. The outer bean wraps a single DataBean, which carries session
 * tokens, channel names, period and lesson ids, timing values and a student list, and each
 * StudentListBean in turn carries a list of GameListBean scores. Data is reached from the outer
 * instance through getData(), getStudentList() and getGameList(). The toString methods chain, so
 * printing the outer bean prints the whole tree on one line. The only computed value is
 * getVideoDx(), which subtracts one timing field from another; everything else is stored and
 * returned as given.
 */
package com.kk.framework.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseBean, whose members are not declared here, and its toString prints only the data
 * field.
 */
public class ClassRoomEnterBean extends BaseBean {

    @Override
    public String toString() {
        return "ClassRoomEnterBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Null until setData is called, so getData returns null and toString prints "data=null" for a
     * fresh bean; callers must check before reaching into it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer instance; GetVirtualStudentBean reuses
     * its StudentListBean type for its own student list.
     */
    public static class DataBean {

        private String whiteboardId;
        /**
         * Public with no getter or setter, so it is read and written directly as a field; it
         * defaults to 0 and is not part of the toString text.
         */
        public int classPeriodType;

        /**
         * The time fields are longs, so values beyond the int range fit, unlike the int id fields
         * below.
         */
        private long remainingTime;
        private String classToken;
        private String virtualClassToken;
        private String emqToken;
        private String radioVoice;
        private int teacherStageOn;
        private String classChannelName;
        private String virtualClassChannelName;
        private int radioStatus;
        /**
         * isClassBegin, teacherStageOn, radioStatus and needDragGuide are plain ints defaulting to
         * 0; this class attaches no meaning or range to their values.
         */
        private int isClassBegin;
        private int periodId;
        private int virtualClassId;
        private long periodStartTime;
        private long periodEndTime;
        private int lessonId;
        private String lessonNameEn;
        private String lessonName;
        private int textbookId;
        private String textbookNameEn;
        private String textbookName;
        private int teacherId;
        private String teacherName;
        private int needDragGuide;
        /**
         * videoStartTime, nowServerTime and teacherVideoPath have no setters in this class, so
         * they keep 0 or null unless written by field access from outside; videoStartTime feeds
         * getVideoDx.
         */
        private long videoStartTime;
        private long nowServerTime;
        private String teacherVideoPath;

        /**
         * 课程开始时间与视频开始时间之差
         */
        public long getVideoDx() {
            // Both operands are longs in the same unit, and the result is negative when the video
            // starts after the period. Example: periodStartTime 10000 and videoStartTime 4000 give
            // 6000; if videoStartTime was never filled it stays 0 and the method returns
            // periodStartTime unchanged.
            return periodStartTime - videoStartTime;
        }

        public String getTeacherVideoPath() {
            return teacherVideoPath;
        }

        public String getWhiteboardId() {
            return whiteboardId;
        }

        public void setWhiteboardId(String whiteboardId) {
            this.whiteboardId = whiteboardId;
        }

        /**
         * Starts as an empty list, so getStudentList is non-null for a fresh bean; setStudentList
         * can still replace it with null.
         */
        private List<StudentListBean> studentList = new ArrayList<>();

        public long getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(long remainingTime) {
            this.remainingTime = remainingTime;
        }

        public String getClassToken() {
            return classToken;
        }

        public void setClassToken(String classToken) {
            this.classToken = classToken;
        }

        public String getVirtualClassToken() {
            return virtualClassToken;
        }

        public void setVirtualClassToken(String virtualClassToken) {
            this.virtualClassToken = virtualClassToken;
        }

        public String getEmqToken() {
            return emqToken;
        }

        public void setEmqToken(String emqToken) {
            this.emqToken = emqToken;
        }

        public String getRadioVoice() {
            return radioVoice;
        }

        public void setRadioVoice(String radioVoice) {
            this.radioVoice = radioVoice;
        }

        public int getTeacherStageOn() {
            return teacherStageOn;
        }

        public void setTeacherStageOn(int teacherStageOn) {
            this.teacherStageOn = teacherStageOn;
        }

        public String getClassChannelName() {
            return classChannelName;
        }

        public void setClassChannelName(String classChannelName) {
            this.classChannelName = classChannelName;
        }

        public String getVirtualClassChannelName() {
            return virtualClassChannelName;
        }

        public void setVirtualClassChannelName(String virtualClassChannelName) {
            this.virtualClassChannelName = virtualClassChannelName;
        }

        public int getRadioStatus() {
            return radioStatus;
        }

        public void setRadioStatus(int radioStatus) {
            this.radioStatus = radioStatus;
        }

        public int getIsClassBegin() {
            return isClassBegin;
        }

        public void setIsClassBegin(int isClassBegin) {
            this.isClassBegin = isClassBegin;
        }

        public int getPeriodId() {
            return periodId;
        }

        public void setPeriodId(int periodId) {
            this.periodId = periodId;
        }

        public int getVirtualClassId() {
            return virtualClassId;
        }

        public void setVirtualClassId(int virtualClassId) {
            this.virtualClassId = virtualClassId;
        }

        public long getPeriodStartTime() {
            return periodStartTime;
        }

        public void setPeriodStartTime(long periodStartTime) {
            this.periodStartTime = periodStartTime;
        }

        public long getPeriodEndTime() {
            return periodEndTime;
        }

        public void setPeriodEndTime(long periodEndTime) {
            this.periodEndTime = periodEndTime;
        }

        public int getLessonId() {
            return lessonId;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
        }

        public String getLessonNameEn() {
            return lessonNameEn;
        }

        public void setLessonNameEn(String lessonNameEn) {
            this.lessonNameEn = lessonNameEn;
        }

        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public int getTextbookId() {
            return textbookId;
        }

        public void setTextbookId(int textbookId) {
            this.textbookId = textbookId;
        }

        public String getTextbookNameEn() {
            return textbookNameEn;
        }

        public void setTextbookNameEn(String textbookNameEn) {
            this.textbookNameEn = textbookNameEn;
        }

        public String getTextbookName() {
            return textbookName;
        }

        public void setTextbookName(String textbookName) {
            this.textbookName = textbookName;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public int getNeedDragGuide() {
            return needDragGuide;
        }

        public void setNeedDragGuide(int needDragGuide) {
            this.needDragGuide = needDragGuide;
        }

        public List<StudentListBean> getStudentList() {
            // Returns the stored list itself, so adding or removing students through it changes
            // this bean.
            return studentList;
        }

        public void setStudentList(List<StudentListBean> studentList) {
            // Keeps the caller's list reference rather than building a new list, so later changes
            // to that list show through this bean.
            this.studentList = studentList;
        }
        @Override
        public String toString() {
            // Prints tokens, channels, ids and the student list, whose elements print through
            // StudentListBean.toString; classPeriodType, videoStartTime, nowServerTime and
            // teacherVideoPath do not appear in this text.
            return "DataBean{" +
                    "whiteboardId='" + whiteboardId + '\'' +
                    ", remainingTime=" + remainingTime +
                    ", classToken='" + classToken + '\'' +
                    ", virtualClassToken='" + virtualClassToken + '\'' +
                    ", emqToken='" + emqToken + '\'' +
                    ", radioVoice='" + radioVoice + '\'' +
                    ", teacherStageOn=" + teacherStageOn +
                    ", classChannelName='" + classChannelName + '\'' +
                    ", virtualClassChannelName='" + virtualClassChannelName + '\'' +
                    ", radioStatus=" + radioStatus +
                    ", isClassBegin=" + isClassBegin +
                    ", periodId=" + periodId +
                    ", virtualClassId=" + virtualClassId +
                    ", periodStartTime=" + periodStartTime +
                    ", periodEndTime=" + periodEndTime +
                    ", lessonId=" + lessonId +
                    ", lessonNameEn='" + lessonNameEn + '\'' +
                    ", lessonName='" + lessonName + '\'' +
                    ", textbookId=" + textbookId +
                    ", textbookNameEn='" + textbookNameEn + '\'' +
                    ", textbookName='" + textbookName + '\'' +
                    ", teacherId=" + teacherId +
                    ", teacherName='" + teacherName + '\'' +
                    ", needDragGuide=" + needDragGuide +
                    ", studentList=" + studentList +
                    '}';
        }

        /**
         * One student entry; gameList starts empty, so a student with no games iterates and prints
         * as an empty list rather than null.
         */
        public static class StudentListBean {
            /**
             * gameList : [{"gameIndex":"1","score":8,"awards":2},{"gameIndex":"2","score":11,"awards":1}]
             * studentId : 3
             * studentName : 学生1
             * diamonds : 2205
             */

            private List<GameListBean> gameList = new ArrayList<>();
            private int studentId;
            private String studentName;
            private int diamonds;

            public List<GameListBean> getGameList() {
                return gameList;
            }

            public void setGameList(List<GameListBean> gameList) {
                this.gameList = gameList;
            }

            public int getStudentId() {
                return studentId;
            }

            public void setStudentId(int studentId) {
                this.studentId = studentId;
            }

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public int getDiamonds() {
                return diamonds;
            }

            public void setDiamonds(int diamonds) {
                this.diamonds = diamonds;
            }

            @Override
            public String toString() {
                // The game list prints through GameListBean.toString, so one student prints as a
                // single line containing all of its games.
                return "StudentListBean{" +
                        "gameList=" + gameList +
                        ", studentId=" + studentId +
                        ", studentName='" + studentName + '\'' +
                        ", diamonds=" + diamonds +
                        '}';
            }

            /**
             * One game result; gameIndex is held as a String, matching the quoted values in the
             * sample above, while score and awards are ints that stay 0 when never set.
             */
            public static class GameListBean {
                /**
                 * gameIndex : 1
                 * score : 8
                 * awards : 2
                 */

                private String gameIndex;
                private int score;
                private int awards;

                public String getGameIndex() {
                    return gameIndex;
                }

                public void setGameIndex(String gameIndex) {
                    this.gameIndex = gameIndex;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public int getAwards() {
                    return awards;
                }

                public void setAwards(int awards) {
                    this.awards = awards;
                }

                @Override
                public String toString() {
                    return "GameListBean{" +
                            "gameIndex='" + gameIndex + '\'' +
                            ", score=" + score +
                            ", awards=" + awards +
                            '}';
                }
            }
        }
    }
}
