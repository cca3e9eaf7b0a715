/*
 * Home screen for organization users. It fills the inherited tab lists with four fragments and
 * four indicators that are paired by index.
 */
package com.hzy.android.lxj.module.org.ui.activity;

import com.hzy.android.lxj.module.common.ui.activity.AbstractHomeActivity;
import com.hzy.android.lxj.module.org.ui.fragment.OrgFindFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgMoreFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgMsgListFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgSquareFragment;

public class OrgHomeActivity extends AbstractHomeActivity {
    @Override
    protected void initTabFragmentConfiguration() {
        // The order here sets the tab order and must match the indicator order below: square,
        // find, messages, more.
        tabFragments.add(new OrgSquareFragment());
        tabFragments.add(new OrgFindFragment());
        tabFragments.add(new OrgMsgListFragment());
        tabFragments.add(new OrgMoreFragment());
    }

    @Override
    protected void initTabIndicatorsConfiguration() {
        tabIndicators.add(viewHolder.tab_square);
        tabIndicators.add(viewHolder.tab_article);
        tabIndicators.add(viewHolder.tab_msg);
        tabIndicators.add(viewHolder.tab_more);
    }
}
