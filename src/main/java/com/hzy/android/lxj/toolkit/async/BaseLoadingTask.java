/*
 * Shows the host activity's progress dialog before the task runs and hides it once the result
 * arrives, using the pre and post hooks of BaseSimpleTask. A null activity skips both steps.
 */
package com.hzy.android.lxj.toolkit.async;

import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;

public abstract class BaseLoadingTask<T> extends BaseSimpleTask<T> {
    private BaseActivity activity;

    private String tips;

    public BaseLoadingTask(BaseActivity mActivity) {
        activity = mActivity;
    }

    public BaseLoadingTask(BaseActivity mActivity, String tips) {
        activity = mActivity;
        this.tips = tips;
    }

    @Override
    protected void myOnPreExecute() {
        super.myOnPreExecute();
        if (activity != null) {
            // Null or empty tips fall back to the no-argument dialog, which shows BaseActivity's
            // default loading text.
            if (EmptyUtils.isEmpty(tips)) {
                activity.showProgressDialog();
            } else {
                activity.showProgressDialog(tips);
            }
        }
    }

    @Override
    protected void myOnPostExecute(T result) {
        // The dialog is hidden whatever the result is, null included.
        super.myOnPostExecute(result);
        if (activity != null) {
            activity.hideProgressDialog();
        }
    }
}
