/*
 * Base for activities whose content is a view pager driven by tab indicators. During
 * initViewDisplay it asks the subclass to fill the fragment list and then the indicator list, and
 * only then hands both lists and the subclass's pager to ViewPagerUtils, which sets the pager up.
 * pagerUtils stays null until that step.
 */
package com.hzy.android.lxj.module.common.ui.activity;

import android.view.View;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseTemplateActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseFragment;
import com.hzy.android.lxj.toolkit.widget.pager.MyViewPager;
import com.hzy.android.lxj.toolkit.widget.pager.alpha.ViewPagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：基于 ViewPager的 Tab,实现paperTab 活动.
 */
public abstract class AbstractPagerTabActivity extends BaseTemplateActivity {

    protected List<BaseFragment> tabFragments = new ArrayList<>();
    protected List<View> tabIndicators = new ArrayList<>();
    protected ViewPagerUtils pagerUtils;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pager_tab;
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();
        initTabConfiguration();

        // The lists must be filled before this line because they are passed to the ViewPagerUtils
        // constructor.
        pagerUtils = new ViewPagerUtils(getSupportFragmentManager(), getViewPager(), tabIndicators, tabFragments);
        pagerUtils.initViewPager();
    }

    private void initTabConfiguration() {
        initTabFragmentConfiguration();
        initTabIndicatorsConfiguration();
    }

    protected abstract MyViewPager getViewPager();

    protected abstract void initTabFragmentConfiguration();

    protected abstract void initTabIndicatorsConfiguration();
}
