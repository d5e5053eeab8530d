/*
 * Holds one student profile plus a list of course summaries, and is Serializable together with its
 * nested CourseListBean. copy(), equals(), hashCode() and toString() all work over the same nine
 * profile fields and leave courseList out. So two models that differ only in courses compare
 * equal, and a copy equals its source while starting with an empty course list. Adding a profile
 * field means updating all four methods together to keep copies, equality and hashing consistent.
 */
package com.kk.framework.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserInfoModel implements Serializable {
    // 课时相关信息
    private List<CourseListBean> courseList = new ArrayList<>();

    /**
     * Ints default to 0 and Strings to null when unset; equals and hashCode accept null Strings
     * through Objects.equals and Objects.hash.
     */
    private String headPortraitUrl;
    private int hasCompleteInfo;
    private int mvps;
    private int id;
    private String mobile;
    private String studentName;
    private int gender;
    private String birthday;
    private int diamonds;

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public int getHasCompleteInfo() {
        return hasCompleteInfo;
    }

    public void setHasCompleteInfo(int hasCompleteInfo) {
        this.hasCompleteInfo = hasCompleteInfo;
    }

    public int getMvps() {
        return mvps;
    }

    public void setMvps(int mvps) {
        this.mvps = mvps;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public List<CourseListBean> getCourseList() {
        // Returns the live list, which is an empty ArrayList for a fresh model.
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * Builds a new model through the setters. The Strings are shared by reference and cannot
     * change, but courseList is not copied, so the result holds its own empty list. Example: a
     * model with id 7 and three courses copies to id 7 with zero courses, and the two still
     * compare equal.
     */
    public UserInfoModel copy() {
        UserInfoModel ret = new UserInfoModel();
        ret.setId(id);
        ret.setMobile(mobile);
        ret.setStudentName(studentName);
        ret.setGender(gender);
        ret.setBirthday(birthday);
        ret.setDiamonds(diamonds);
        ret.setHasCompleteInfo(hasCompleteInfo);
        ret.setMvps(mvps);
        ret.setHeadPortraitUrl(headPortraitUrl);
        return ret;
    }

    @Override
    public String toString() {
        return "UserInfoModel{" +
                "id=" + id +
                ", mobile='" + mobile + '\'' +
                ", studentName='" + studentName + '\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", diamonds=" + diamonds +
                ", hasCompleteInfo=" + hasCompleteInfo +
                ", mvps=" + mvps +
                ", headPortraitUrl='" + headPortraitUrl + '\'' +
                '}';
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Comparing getClass, not using instanceof, means a subclass instance never equals a plain
        // UserInfoModel, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        UserInfoModel that = (UserInfoModel) o;

        // Primitive fields compare with ==, and String fields with Objects.equals, so two nulls
        // match; courseList is not compared.
        return id == that.id &&
                gender == that.gender &&
                diamonds == that.diamonds &&
                hasCompleteInfo == that.hasCompleteInfo &&
                mvps == that.mvps &&
                Objects.equals(mobile, that.mobile) &&
                Objects.equals(studentName, that.studentName) &&
                Objects.equals(birthday, that.birthday) &&
                Objects.equals(headPortraitUrl, that.headPortraitUrl);

    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal models get equal hashes;
        // Objects.hash boxes the ints and counts a null String as 0.
        return Objects.hash(id, mobile, studentName,
                gender, birthday, diamonds, hasCompleteInfo,
                mvps, headPortraitUrl);
    }


    /**
     * Serializable so a courseList can be serialized with its owner, since ArrayList serializes
     * each element; it defines no equals, hashCode or toString of its own.
     */
    public static class CourseListBean implements Serializable {
        /**
         * category_img_path	String 课程图片
         * category_name	String 课程名
         * already_on_periods	Number 已经上过的课程
         * remainder_periods	Number 剩余课时
         * effective_time	Number 有效期时间戳 ms
         */
        private String categoryName;
        private String categoryImgPath;
        private int alreadyOnPeriods;
        private int remainderPeriods;
        /**
         * A long so that millisecond values beyond the int range fit; alreadyOnPeriods and
         * remainderPeriods are ints that default to 0.
         */
        private long effectiveTime;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryImgPath() {
            return categoryImgPath;
        }

        public void setCategoryImgPath(String categoryImgPath) {
            this.categoryImgPath = categoryImgPath;
        }

        public int getRemainderPeriods() {
            return remainderPeriods;
        }

        public void setRemainderPeriods(int remainderPeriods) {
            this.remainderPeriods = remainderPeriods;
        }

        public int getAlreadyOnPeriods() {
            return alreadyOnPeriods;
        }

        public void setAlreadyOnPeriods(int alreadyOnPeriods) {
            this.alreadyOnPeriods = alreadyOnPeriods;
        }

        public long getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(long effectiveTime) {
            this.effectiveTime = effectiveTime;
        }
    }
}
