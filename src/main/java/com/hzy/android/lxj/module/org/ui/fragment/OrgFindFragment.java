/*
 * Org-side FindFragment whose only change is to supply OrgArticleListFragment as its article list.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import com.hzy.android.lxj.module.common.ui.fragment.FindFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;

public class OrgFindFragment extends FindFragment {

    @Override
    public SimpleBindingListFragment getArticleListFragment() {
        return new OrgArticleListFragment();
    }
}
