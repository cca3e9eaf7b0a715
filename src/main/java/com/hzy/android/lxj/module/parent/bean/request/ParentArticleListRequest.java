package com.hzy.android.lxj.module.parent.bean.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

/**
 * 家长成长记录: the user's own articles. maxId is the last publish id held, for later pages.
 */
public class ParentArticleListRequest extends BaseListRequestBean {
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
