/*
 * Hosts a list of child fragments in one container and shows the one at currentFragmentPosition.
 * The activity title holder is kept when the title is set up, and each switch first lets the
 * selected child update that title, then replaces the container content. Subclasses supply the
 * child list and may override the right-nav click, which does nothing by default.
 */
package com.hzy.android.lxj.common.fragment;

import android.view.View;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.container.BaseContainerFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的时候显示一个Container的界面，
 */
public abstract class ContainerSwitchFragment extends BaseContainerFragment {
    protected int currentFragmentPosition;
    /**
     * Filled during field initialization, before any subclass constructor body runs; getFragment
     * indexes it by currentFragmentPosition, so the position must stay within its size.
     */
    protected List<BaseAttachTitleActivityFragment> fragments = getContainerFragments();
    private TitleViewHolder activityTitleViewHolder;

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        this.activityTitleViewHolder = activityTitleViewHolder;
        updateTitle();
        // 右侧菜单
        ViewUtils.getInstance().setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTvRightClick(v);
            }

        }, activityTitleViewHolder.tv_nav_right);
    }

    public void updateTitle() {
        // The holder stays null until initActivityTitle runs, so a switch before then only
        // replaces the fragment.
        if (activityTitleViewHolder != null) {
            getFragment().onFragmentSelected(activityTitleViewHolder);
        }
    }

    @Override
    public void onTvRightClick(View v) {

    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.switch_fragment_container;
    }

    protected abstract ArrayList<BaseAttachTitleActivityFragment> getContainerFragments();

    protected void changeFragment() {
        updateTitle();
        replaceFragment();
    }

    @Override
    protected BaseAttachTitleActivityFragment getFragment() {
        return fragments.get(currentFragmentPosition);
    }
}
