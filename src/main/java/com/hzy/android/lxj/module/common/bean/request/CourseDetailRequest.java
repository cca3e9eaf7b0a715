/*
 * Names the course.findByCourseId call and carries the course id, which stays 0 unless setId is
 * called.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class CourseDetailRequest implements RequestBean {

    private int id;

    /**
     * @return 请求信息
     */
    @Override
    public String getRequestName() {
        return "course.findByCourseId";
    }

    public void setId(int id) {
        this.id = id;
    }
}
