/*
 * Data holder for one course: its name, introduction, price, teacher details, owner ids, media,
 * schedule text and a list of linked parent entries. Every field has a plain getter and setter
 * with no checks or conversions, so values stay as set. Numeric-looking values such as price,
 * total hours and class count are held as strings and must be parsed by whoever computes with
 * them.
 */
package com.hzy.android.lxj.module.common.bean.bussiness;

import com.hzy.android.lxj.common.bean.response.ResponseBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Implements Serializable, so the ImgVideo and CourseUserInfo elements of its lists must be
 * serializable too, or writing a course throws NotSerializableException.
 */
public class Course extends ResponseBean implements Serializable {


    private String courseintroduce;//课程简介
    /**
     * The int ids here, including idInOrganize, idInUser and idInRole, all read 0 when unset, so 0
     * cannot be told apart from an absent id.
     */
    private int id;
    private String coursename;
    /**
     * Kept as text, so no numeric rounding happens here; any arithmetic needs a parse that can
     * fail on non-numeric input.
     */
    private String price;
    private int publishstatus;
    private int idInOrganize; //机构
    private int idInUser;
    private String teacherhead;
    /**
     * A mutable Date; the getter returns the held instance itself, so changing it changes the
     * course.
     */
    private Date createtime;
    /**
     * A single String, while videos is a list.
     */
    private String imgs;
    /**
     * Null until set, so code iterating it must handle null as well as an empty list.
     */
    private List<ImgVideo> videos;
    private String teachername;
    private String teacherphone;
    /**
     * An int flag, not a boolean, so any value is accepted and its meaning lies with the reading
     * code.
     */
    private int showUserPhone;  //是否显示老师电话
    private int idInRole;//  老师 或者机构 的id
    private String organizeName;
    /**
     * Null until set, like videos, and holds CourseUserInfo entries.
     */
    private List<CourseUserInfo> courseParentInfoList; //课程家长信息

    private String classTime;//上课时间
    /**
     * Stored as text, so "total hours" carries no unit or numeric check here.
     */
    private String courseTotalHours;//课程总时长

    private String forAge;     //课程适合年龄段
    private String courseTypeName; //课程类别
    /**
     * A count held as String, so comparing or summing it needs parsing first.
     */
    private String classNumber;//开班个数

    public String getTeacherhead() {
        return teacherhead;
    }

    public void setTeacherhead(String teacherhead) {
        this.teacherhead = teacherhead;
    }

    public List<CourseUserInfo> getCourseParentInfoList() {
        return courseParentInfoList;
    }

    public void setCourseParentInfoList(List<CourseUserInfo> courseParentInfoList) {
        this.courseParentInfoList = courseParentInfoList;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public void setOrganizeName(String organizeName) {
        this.organizeName = organizeName;
    }

    public int getIdInRole() {
        return idInRole;
    }

    public void setIdInRole(int idInRole) {
        this.idInRole = idInRole;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public List<ImgVideo> getVideos() {
        return videos;
    }

    public void setVideos(List<ImgVideo> videos) {
        this.videos = videos;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getCourseintroduce() {
        return courseintroduce;
    }

    public void setCourseintroduce(String courseintroduce) {
        this.courseintroduce = courseintroduce;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPublishstatus() {
        return publishstatus;
    }

    public void setPublishstatus(int publishstatus) {
        this.publishstatus = publishstatus;
    }

    public int getIdInOrganize() {
        return idInOrganize;
    }

    public void setIdInOrganize(int idInOrganize) {
        this.idInOrganize = idInOrganize;
    }

    public int getIdInUser() {
        return idInUser;
    }

    public void setIdInUser(int idInUser) {
        this.idInUser = idInUser;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getTeacherphone() {
        return teacherphone;
    }

    public void setTeacherphone(String teacherphone) {
        this.teacherphone = teacherphone;
    }

    public int getShowUserPhone() {
        return showUserPhone;
    }

    public void setShowUserPhone(int showUserPhone) {
        this.showUserPhone = showUserPhone;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public String getCourseTotalHours() {
        return courseTotalHours;
    }

    public void setCourseTotalHours(String courseTotalHours) {
        this.courseTotalHours = courseTotalHours;
    }

    public String getForAge() {
        return forAge;
    }

    public void setForAge(String forAge) {
        this.forAge = forAge;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public String getClassNumber() {
        return classNumber;
    }

    public void setClassNumber(String classNumber) {
        this.classNumber = classNumber;
    }
}
