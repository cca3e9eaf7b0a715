package com.hzy.android.lxj.module.teacher.ui.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

/**
 * 老师发布的学记. maxId is the last publish id held, for later pages.
 */
public class TeacherArticleListRequest extends BaseListRequestBean {
    private int userid;
    private int roleid;
    private Integer maxId;

    @Override
    public String getRequestName() {
        return "article.getArticalByUserid";
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setRoleid(int roleid) {
        this.roleid = roleid;
    }

    public void setMaxId(Integer maxId) {
        this.maxId = maxId;
    }
}
