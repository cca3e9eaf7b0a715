/*
 * Declares a list request named article.list that adds no fields of its own.
 */
package com.hzy.android.lxj.module.teacher.ui.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

public class TeacherSquareistRequest extends BaseListRequestBean {
    @Override
    public String getRequestName() {
        return "article.list";
    }
}
