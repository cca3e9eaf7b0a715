/*
 * Holds one page of teacher entries together with a date string and a maximum id. It is not
 * Serializable, unlike Article and Course.
 */
package com.hzy.android.lxj.module.common.bean.bussiness;

import java.util.List;

public class TeacherUsers  {
    /**
     * The fields have no access modifier, so code in the same package can read them without the
     * accessors.
     */
    String dateTime;
    /**
     * Boxed Integer, so it is null when unset, not 0.
     */
    Integer maxId;
    List<TeacherUserInfo> teacherUserList;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public Integer getMaxId() {
        return maxId;
    }

    public void setMaxId(Integer maxId) {
        this.maxId = maxId;
    }

    public List<TeacherUserInfo> getTeacherUserList() {
        return teacherUserList;
    }

    public void setTeacherUserList(List<TeacherUserInfo> teacherUserList) {
        this.teacherUserList = teacherUserList;
    }
}
