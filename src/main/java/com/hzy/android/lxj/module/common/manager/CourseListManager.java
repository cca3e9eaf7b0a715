/*
 * Caches the course list for the signed-in user in a singleton. getCourse sends a request built
 * from AccountManager's current user. The response handler then stores the parsed list
 * asynchronously, so getmCourses stays null until the first response arrives and keeps the old
 * list until a newer one lands.
 */
package com.hzy.android.lxj.module.common.manager;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.common.bean.response.BaseListResponseBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.bean.request.CourseListOfRoleRequest;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;

import java.lang.reflect.Type;
import java.util.List;

public class CourseListManager {

    private static CourseListManager instance = null;
    private List<Course> mCourses;

    private CourseListManager() {
    }

    public static CourseListManager getInstance() {
        if (instance == null) {
            instance = new CourseListManager();
        }

        return instance;
    }

    public List<Course> getmCourses() {
        return mCourses;
    }

    public void setmCourses(List<Course> mCourses) {
        this.mCourses = mCourses;
    }


    public void getCourse(){
        BaseAsyncHttpTask baseAsyncHttpTask = new BaseAsyncHttpTask<BaseListResponseBean>(null) {
            @Override
            public void onNormal(BaseListResponseBean jsonObject, String responseJson) {
                super.onNormal(jsonObject, responseJson);
                // Parses the raw response text as a bare JSON array of Course instead of reading
                // the BaseListResponseBean argument, then stores the result on the singleton.
                Type type = new TypeToken<List<Course>>() {
                }.getType();
                List<Course> courseList = GSONUtil.gson.fromJson(responseJson, type);
                CourseListManager.getInstance().setmCourses(courseList);
            }
        };
        baseAsyncHttpTask.send(getRequest());
    }
    /**
     * Uses the user's type as the role id; with no stored user, these are the values of an empty
     * User.
     */
    protected CourseListOfRoleRequest getRequest(){
        CourseListOfRoleRequest request=new CourseListOfRoleRequest();
        User user= AccountManager.getInstance().getUser();
        request.setUserid(user.getUserid());
        request.setRoleid(user.getUsertype());

        return request;
    }

}
