/*
 * Shows the welcome screen with three choices, login, register or visitor mode, each of which
 * opens its own screen through IntentUtil.
 */
package com.hzy.android.lxj.module.common.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.toolkit.ui.activity.base.DoubleClickExitActivity;

/**
 * 欢迎界面
 */
public class RegisterOrLoginActivity extends DoubleClickExitActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_or_login);
    }

    /**
     * Uses the platform's fade animations for this screen's transitions.
     */
    @Override
    protected void intentAnim() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 登录按钮响应
     */
    public void onLoginClick(View view) {
        IntentUtil.getInstance().toLoginFragment(activity);
    }

    /**
     * 注册按钮响应
     */
    public void onRegisterClick(View view) {
        IntentUtil.getInstance().toRegisterActivity(activity);
    }

    /**
     * 游客模式按钮响应
     */
    public void onVisitorClick(View view) {
        IntentUtil.getInstance().toVisitorHomeActivity(activity);
    }
}
