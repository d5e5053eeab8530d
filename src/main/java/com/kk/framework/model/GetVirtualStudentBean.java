/*
 * Holds a student-list response: the outer bean wraps one DataBean carrying a period id, a virtual
 * class id and students typed as ClassRoomEnterBean.DataBean.StudentListBean, so entries have the
 * same shape as in the classroom-entry response and can be handled by the same code.
 */
package com.kk.framework.model;

import java.util.ArrayList;
import java.util.List;

/** 获取学生列表  */

public class GetVirtualStudentBean extends BaseBean {

    /**
     * Null until setData runs, so getData can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetVirtualStudentBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {
        private int periodId;
        private int virtualClassId;
        /**
         * Starts empty; the getter hands back this live list, and the setter stores the given
         * reference as is.
         */
        private List<ClassRoomEnterBean.DataBean.StudentListBean> studentList = new ArrayList<>();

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

        public List<ClassRoomEnterBean.DataBean.StudentListBean> getStudentList() {
            return studentList;
        }

        public void setStudentList(List<ClassRoomEnterBean.DataBean.StudentListBean> studentList) {
            this.studentList = studentList;
        }
        @Override
        public String toString() {
            return "DataBean{" +
                    "periodId=" + periodId +
                    ", virtualClassId=" + virtualClassId +
                    ", studentList=" + studentList +
                    '}';
        }


    }
}
