/*
 * Adds a progress dialog to the HTTP task. It is shown in onStart and hidden in onFinish on the
 * given activity, and both steps are skipped when the task is built without one.
 */
package com.hzy.android.lxj.common.http.base;

import com.hzy.android.lxj.common.bean.response.ResponseBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;

public class BaseAsyncHttpTask<Result extends ResponseBean> extends AsyncHttpTask<Result> {
    protected BaseActivity activity;

    public BaseAsyncHttpTask() {
    }

    public BaseAsyncHttpTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (activity != null) {
            activity.showProgressDialog();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (activity != null) {
            activity.hideProgressDialog();
        }
    }
}
