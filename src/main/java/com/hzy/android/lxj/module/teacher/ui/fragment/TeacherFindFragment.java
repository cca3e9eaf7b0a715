/*
 * Reuses the shared find screen and returns a new TeacherDynamicArticleListFragment as its article
 * list, so the find screen shows the teacher article feed.
 */
package com.hzy.android.lxj.module.teacher.ui.fragment;

import com.hzy.android.lxj.module.common.ui.fragment.FindFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;

public class TeacherFindFragment extends FindFragment {
    @Override
    public SimpleBindingListFragment getArticleListFragment() {
        return new TeacherDynamicArticleListFragment();
    }
}
