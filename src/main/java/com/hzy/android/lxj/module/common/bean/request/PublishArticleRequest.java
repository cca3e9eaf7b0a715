/*
 * Publishes an article through article.create. It gathers the author's user, organisation and role
 * ids, the text, images as a single string, videos as a list of ImgVideo, a published flag, a
 * course id and a list of CourseUserInfo entries. Every field is set only through its setter;
 * unset ints stay 0 and unset references stay null.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseUserInfo;
import com.hzy.android.lxj.module.common.bean.bussiness.ImgVideo;

import java.util.List;

/**
 * 发布学记的请求
 */
public class PublishArticleRequest implements RequestBean {


    private int userid;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    private int orgid;

    public void setOrgid(int orgid) {
        this.orgid = orgid;
    }

    private int roleid;

    public void setRoleid(int roleid) {
        this.roleid = roleid;
    }


    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    private String imgs;

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    /**
     * The list is kept by reference, so changes the caller makes afterwards are seen here.
     */
    private List<ImgVideo> videos;

    public void setVideos(List<ImgVideo> videos) {
        this.videos = videos;
    }

    /**
     * The published flag is an int rather than a boolean, and it is 0 until set.
     */
    private int published;

    public void setPublished(int published) {
        this.published = published;
    }

    private int courseid;

    public void setCourseid(int courseid) {
        this.courseid = courseid;
    }

    /**
     * Like videos, this list is held by reference rather than copied.
     */
    private List<CourseUserInfo> userList;

    public void setUserList(List<CourseUserInfo> userList) {
        this.userList = userList;
    }


    /**
     * 获取对应的接口信息
     *
     * @return 接口信息
     */
    @Override
    public String getRequestName() {
        return "article.create";
    }
}
