/*
 * Collects the fields for a "course.create" request: name, price, owning org id, publish status,
 * introduction, role id, images, videos and class details, each set through its own setter.
 * getRequestName always returns the same fixed name. Every field keeps its Java default until it
 * is set, so an unset orgId or roleid stays 0.
 */
package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.module.common.bean.bussiness.ImgVideo;

import java.util.List;

/**
 * 创建课程
 */
public class OrgCreateCourseRequest implements RequestBean {

    private String name;
    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    private String price;
    private int orgId;
    private int publishstatus;
    private String courseintroduce;
    private int roleid;
    /**
     * Images are held as one string, while videos are a list of ImgVideo objects, so callers fill
     * the two differently.
     */
    private String imgs;
    private List<ImgVideo> videos;
    private String classTime;
    private String forAge;
    private String courseTypeName;
    private String classNumber;

    @Override
    public String getRequestName() {
        return "course.create";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setPublishstatus(int publishstatus) {
        this.publishstatus = publishstatus;
    }

    public void setCourseintroduce(String courseintroduce) {
        this.courseintroduce = courseintroduce;
    }

    public void setRoleid(int roleid) {
        this.roleid = roleid;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show up in this
     * request.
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
