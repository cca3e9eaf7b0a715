/*
 * Holds the fields for a "course.addCourseTeacher" request: a course id plus the teacher's name,
 * phone, head and a showUserPhone int, each filled by its own setter. Unset strings stay null and
 * unset ints stay 0.
 */
package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class OrgAddCourseTeacherRequest implements RequestBean {

    int id;
    String teachername;
    String teacherphone;
    int showUserPhone;
    String teacherhead;

    @Override
    public String getRequestName() {
        // Fixed name returned for the RequestBean contract, whatever the field values are.
        return "course.addCourseTeacher";
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public void setTeacherphone(String teacherphone) {
        this.teacherphone = teacherphone;
    }

    public void setShowUserPhone(int showUserPhone) {
        this.showUserPhone = showUserPhone;
    }

    public void setTeacherhead(String teacherhead) {
        this.teacherhead = teacherhead;
    }
}
