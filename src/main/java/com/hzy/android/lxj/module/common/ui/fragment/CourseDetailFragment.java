/*
 * Sets up a screen under the host activity's title bar. The bar shows the login title string with
 * the left navigation icon made visible. The fragment inflates the login layout and hands its view
 * holder to the base class through initViewHolder.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public class CourseDetailFragment extends BaseAttachTitleActivityFragment {

    /**
     * One holder instance per fragment, created with the fragment and returned unchanged by
     * initViewHolder.
     */
    private FragmentViewHolder viewHolder = new FragmentViewHolder();

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setContent(activityTitleViewHolder.tv_head_title, R.string.title_login);
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_left);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    /**
     * Views of the inflated layout; nothing in this class reads them after initViewHolder returns
     * the holder.
     */
    class FragmentViewHolder implements UnMixable {
        EditText edt_username;
        EditText edt_password;
        RadioButton rb_left;
        TextView btn_login;
        TextView tv_forget_password;
    }
}
