/*
 * Parent home screen on the shared home activity. It fills the base class's tabFragments and
 * tabIndicators lists with four entries each: article list, find, messages and more.
 */
package com.hzy.android.lxj.module.parent.ui.activity;

import com.hzy.android.lxj.module.common.ui.activity.AbstractHomeActivity;
import com.hzy.android.lxj.module.parent.ui.fragment.ParentArticleListFragment;
import com.hzy.android.lxj.module.parent.ui.fragment.ParentFindFragment;
import com.hzy.android.lxj.module.parent.ui.fragment.ParentMoreFragment;
import com.hzy.android.lxj.module.parent.ui.fragment.ParentMsgListFragment;

public class ParentHomeActivity extends AbstractHomeActivity {

    @Override
    protected void initTabFragmentConfiguration() {

        // Fragments are added in tab order, so the position in this list is the tab's position.
        tabFragments.add(new ParentArticleListFragment());
        tabFragments.add(new ParentFindFragment());
        tabFragments.add(new ParentMsgListFragment());
        tabFragments.add(new ParentMoreFragment());
    }

    @Override
    protected void initTabIndicatorsConfiguration() {

        // The four indicators are added in the same order as the four fragments above. Reordering
        // one list without the other puts a different fragment under a different indicator.
        tabIndicators.add(viewHolder.tab_square);
        tabIndicators.add(viewHolder.tab_article);
        tabIndicators.add(viewHolder.tab_msg);
        tabIndicators.add(viewHolder.tab_more);

    }
}
