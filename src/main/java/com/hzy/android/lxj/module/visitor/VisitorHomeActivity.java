/*
 * Supplies a new VisitorSquareFragment from getFragment, the only hook this SimpleFragmentActivity
 * subclass overrides.
 */
package com.hzy.android.lxj.module.visitor;

import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.SimpleFragmentActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseTemplateFragment;

/**
 * 游客主页
 */
public class VisitorHomeActivity extends SimpleFragmentActivity {

    @Override
    protected BaseTemplateFragment getFragment() {
        return new VisitorSquareFragment();
    }
}
