package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.module.parent.bean.request.ParentArticleListRequest;

/**
 * 机构发布的学记: the same role article list, asked for by the org.
 */
public class OrgArticleListRequest extends ParentArticleListRequest {
}
