/*
 * Keeps all fields from BaseListRequestBean and only supplies the "article.list" request name.
 */
package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

public class OrgSquareListRequest extends BaseListRequestBean {

    @Override
    public String getRequestName() {
        return "article.list";
    }
}
