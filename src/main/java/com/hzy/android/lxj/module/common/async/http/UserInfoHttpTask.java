/*
 * HTTP task typed to User. Its onNormal only delegates to the base, so subclasses such as the
 * login task supply the response handling.
 */
package com.hzy.android.lxj.module.common.async.http;

import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;

/**
 * 获取用户信息网络请求
 */
public class UserInfoHttpTask extends BaseAsyncHttpTask<User> {
    public UserInfoHttpTask(BaseActivity activity) {
        super(activity);
    }

    /**
     * No-argument form, built without an activity.
     */
    public UserInfoHttpTask() {
        super();
    }

    @Override
    public void onNormal(User bean, String result) {
        super.onNormal(bean, result);
    }

}
