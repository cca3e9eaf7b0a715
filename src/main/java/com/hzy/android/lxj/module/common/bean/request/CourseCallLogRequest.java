/*
 * Names the course.phoneCallLog call and carries one int id, which stays 0 until setId is called.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class CourseCallLogRequest implements RequestBean {

    private int id;

    /**
     * @return 请求信息
     */
    @Override
    public String getRequestName() {
        return "course.phoneCallLog";
    }


    public void setId(int id) {
        this.id = id;
    }
}
