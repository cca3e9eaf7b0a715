/*
 * Hosts two tabs in one container: a radio group switches find_container between an article list
 * and a topic list. The article tab is shown first when the views are set up, and every switch
 * goes through FragmentUtil.replaceAllowingStateLoss.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import android.widget.RadioGroup;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.org.ui.fragment.OrgArticleListFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgTopicListFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseTemplateFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.utils.FragmentUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;

public class FindFragment extends BaseTemplateFragment {

    private ActivityViewHolder viewHolder = new ActivityViewHolder();
    /**
     * Typed as the base list class and reassigned with a fresh instance on each call to
     * getArticleListFragment.
     */
    SimpleBindingListFragment orgArticleListFragment;
    /**
     * Created once on first use and reused on later switches to the topic tab.
     */
    OrgTopicListFragment orgTopicListFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_find;
    }

    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewHolder.find_rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.find_rb_left) {
                    FragmentUtil.replaceAllowingStateLoss(activity, R.id
                            .find_container, getArticleListFragment());
                } else if (checkedId == R.id.find_rb_right) {
                    FragmentUtil.replaceAllowingStateLoss(activity, R.id
                            .find_container, getOrgTopicListFragment());
                }
            }
        });
    }

    public SimpleBindingListFragment getArticleListFragment() {
        // A new article list is built on every call, so returning to this tab starts from a fresh
        // fragment, unlike the topic tab.
        orgArticleListFragment = new OrgArticleListFragment();
        return orgArticleListFragment;
    }

    public OrgTopicListFragment getOrgTopicListFragment() {
        if (orgTopicListFragment == null) {
            orgTopicListFragment = new OrgTopicListFragment();
        }
        return orgTopicListFragment;
    }

    @Override
    protected void initViewDisplay() {
        // The replace needs the host activity; without it, nothing is placed in the container
        // until a tab is checked.
        if (activity != null) {
            FragmentUtil.replaceAllowingStateLoss(activity, R.id
                    .find_container, getArticleListFragment());
        }
    }

    class ActivityViewHolder implements UnMixable {
        RadioGroup find_rg_tab;
    }
}
