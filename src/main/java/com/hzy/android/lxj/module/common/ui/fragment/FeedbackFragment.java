/*
 * Configures a multi-line text submit screen from the template base class. The title bar shows the
 * feedback title, the left navigation icon, and a right icon set to the submit button selector.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.toolkit.ui.fragment.template.text.MultiLineEditTextSubmitTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public class FeedbackFragment extends MultiLineEditTextSubmitTitleActivityFragment {

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_left);
        viewUtils.setContent(activityTitleViewHolder.tv_head_title, R.string.title_feedback);
        // The right icon is made visible before its drawable is set, so the submit button appears
        // in the bar.
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_right);
        viewUtils.setContent(activityTitleViewHolder.iv_nav_right, R.drawable
                .btn_nav_submit_selector);
    }

    @Override
    protected RequestBean getRequest() {
        return null;
    }
}
