/*
 * Supplies the teacher home screen's four tabs to the shared home activity. One method fills
 * tabFragments with the square, find, message-list and more fragments, and the other fills
 * tabIndicators with the matching tab views.
 */
package com.hzy.android.lxj.module.teacher.ui.activity;

import com.hzy.android.lxj.module.common.ui.activity.AbstractHomeActivity;
import com.hzy.android.lxj.module.teacher.ui.fragment.TeacherFindFragment;
import com.hzy.android.lxj.module.teacher.ui.fragment.TeacherMoreFragment;
import com.hzy.android.lxj.module.teacher.ui.fragment.TeacherMsgListFragment;
import com.hzy.android.lxj.module.teacher.ui.fragment.TeacherSquareFragment;

public class TeacherHomeActivity extends AbstractHomeActivity {

    @Override
    protected void initTabFragmentConfiguration() {
        // Fragments are added in the same order as the indicators below, so index 0 is the square
        // tab in both lists and index 3 is the more tab.
        tabFragments.add(new TeacherSquareFragment());
        tabFragments.add(new TeacherFindFragment());
        tabFragments.add(new TeacherMsgListFragment());
        tabFragments.add(new TeacherMoreFragment());
    }

    @Override
    protected void initTabIndicatorsConfiguration() {
        tabIndicators.add(viewHolder.tab_square);
        tabIndicators.add(viewHolder.tab_article);
        tabIndicators.add(viewHolder.tab_msg);
        tabIndicators.add(viewHolder.tab_more);
    }
}
