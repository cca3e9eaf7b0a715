/*
 * Reuses FindFragment unchanged except for getArticleListFragment, which returns a new
 * DynamicArticleListFragment on every call.
 */
package com.hzy.android.lxj.module.visitor;

import com.hzy.android.lxj.module.common.ui.fragment.DynamicArticleListFragment;
import com.hzy.android.lxj.module.common.ui.fragment.FindFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;

/**
 * 游客广场
 */
public class VisitorSquareFragment extends FindFragment {

    @Override
    public SimpleBindingListFragment getArticleListFragment() {
        return new DynamicArticleListFragment();
    }
}
