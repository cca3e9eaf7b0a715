/*
 * Shows an about screen whose body is a single version label, and sets the host activity's shared
 * title bar to the about title with the left navigation icon visible. The base class drives the
 * lifecycle hooks. The holder returned from initViewHolder supplies the about_version view that
 * initViewDisplay fills.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.Utils;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public class AboutFragment
        extends BaseAttachTitleActivityFragment {
    /**
     * Created at construction, so initViewHolder hands the base class the same holder object that
     * initViewDisplay later reads.
     */
    private FragmentViewHolder viewHolder = new FragmentViewHolder();

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_left);
        viewUtils.setContent(activityTitleViewHolder.tv_head_title, R.string.title_about);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();

        String version = Utils.getVersionName();
        // The label is the fixed prefix, then "V", then the version name, so a version name of 1.2
        // is shown as "版本：V1.2".
        viewHolder.about_version.setText("版本：V" + version);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    class FragmentViewHolder
            implements UnMixable {
        TextView about_version;
    }
}
