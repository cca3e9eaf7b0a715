/*
 * Shows the registration screen: it sets the title and back icon, then puts the parent
 * registration fragment into the container once the views exist.
 */
package com.hzy.android.lxj.module.common.ui.activity;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.ui.fragment.RegisterParentFragment;
import com.hzy.android.lxj.toolkit.ui.activity.template.BaseTitleActivity;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.FragmentUtil;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

/**
 * 注册
 */
public class RegisterActivity extends BaseTitleActivity {

    /**
     * 家长注册界面
     */
    private RegisterParentFragment registerParentFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    private ActivityViewHolder viewHolder = new ActivityViewHolder();

    @Override
    protected TitleViewHolder initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initViewDisplayHead() {
        ViewUtils instance = ViewUtils.getInstance();
        instance.setContent(viewHolder.tv_head_title, R.string.title_register);
        instance.setVisible(viewHolder.iv_nav_left);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        // The state-loss-tolerant replace lets the swap go ahead even if the activity state may
        // already have been saved.
        FragmentUtil.replaceAllowingStateLoss(activity, R.id.container, getRegisterParentFragment());
    }

    /**
     * Adds no views of its own; the screen uses only the title bar views from TitleViewHolder.
     */
    class ActivityViewHolder extends TitleViewHolder {

    }

    /**
     * Created on first call and reused afterwards, so repeated calls return the same fragment
     * instance.
     */
    public RegisterParentFragment getRegisterParentFragment() {
        if (registerParentFragment == null) {
            registerParentFragment = new RegisterParentFragment();
        }
        return registerParentFragment;
    }
}
