/*
 * Mirrors the course creation fields for a "course.modify" request. It picks the course by id
 * instead of carrying an org id and role id. Each field is set through its own setter and keeps
 * its Java default until then.
 */
package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.module.common.bean.bussiness.ImgVideo;

import java.util.List;

public class OrgModifyCourseRequest implements RequestBean {


    private String name;
    private String price;
    private int publishstatus;
    private String courseintroduce;
    /**
     * Identifies the course being changed, and stays 0 if setId is never called.
     */
    private int id;
    private String imgs;
    /**
     * Unlike imgs, which is a single string, videos is a list of ImgVideo objects.
     */
    private List<ImgVideo> videos;
    private String classTime;
    private String forAge;
    private String courseTypeName;
    private String classNumber;

    @Override
    public String getRequestName() {
        return "course.modify";
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCourseintroduce(String courseintroduce) {
        this.courseintroduce = courseintroduce;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublishstatus(int publishstatus) {
        this.publishstatus = publishstatus;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    /**
     * The caller's list is stored by reference, not copied, so later edits to that list change
     * this request too.
     */
    public void setVideos(List<ImgVideo> videos) {
        this.videos = videos;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public void setForAge(String forAge) {
        this.forAge = forAge;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public void setClassNumber(String classNumber) {
        this.classNumber = classNumber;
    }
}
