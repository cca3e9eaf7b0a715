package com.hzy.android.lxj.module.teacher.ui.request;

import com.hzy.android.lxj.module.parent.bean.request.ParentArticleListRequest;

/**
 * 老师发布的学记: the same role article list, asked for by the teacher.
 */
public class TeacherArticleListRequest extends ParentArticleListRequest {
}
