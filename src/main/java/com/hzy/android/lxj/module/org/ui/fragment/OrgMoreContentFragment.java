/*
 * Inflates fragment_more_content_org and makes its tv_preview view open the preview page through
 * IntentUtil.toOrgPreviewFragment on each tap.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import android.view.View;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseTemplateFragment;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;

public class OrgMoreContentFragment extends BaseTemplateFragment {
    private FragmentViewHolder viewHolder = new FragmentViewHolder();

    class FragmentViewHolder implements UnMixable {
        View tv_preview;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_more_content_org;
    }

    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // tv_preview is declared as a plain View, so only click handling is used from it, and the
        // host activity is the one that launches the preview.
        viewHolder.tv_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().toOrgPreviewFragment(activity);
            }
        });
    }
}
