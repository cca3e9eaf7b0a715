/*
 * Activity laid out as a tips dialog. Its confirm button logs the current account out through
 * AccountManager, and the back key is ignored.
 */
package com.hzy.android.lxj.module.common.ui.dialog;

import android.view.View;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseTemplateActivity;
import com.hzy.android.lxj.toolkit.ui.holder.DialogViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

/**
 * 异地登录提醒弹窗
 *
 */
public class RemoteLoginDialog extends BaseTemplateActivity {
    private DialogViewHolder viewHolder = new DialogViewHolder();

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_common_tips;
    }

    @Override
    protected DialogViewHolder initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initListener() {
        super.initListener();
        /* 初始化监听器 */
        ViewUtils.getInstance().setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_confirm:
                        AccountManager.getInstance().logout(activity);
                        break;
                    default:
                        break;
                }
            }
        }, viewHolder.btn_confirm, viewHolder.ly_empty);
    }

    /**
     * Left empty, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
