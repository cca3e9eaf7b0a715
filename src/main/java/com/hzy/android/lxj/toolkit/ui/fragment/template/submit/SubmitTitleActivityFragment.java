/*
 * Submit template for a host activity's title bar: it shows the left navigation, the app name as
 * title, and a confirm text in place of the right icon. Tapping confirm calls toSubmit, which
 * sends getRequest through BaseAsyncHttpTask only when hasInputError reports nothing. A normal
 * response then runs onSubmitSuccess, which by default closes the activity.
 */
package com.hzy.android.lxj.toolkit.ui.fragment.template.submit;

import android.view.View;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.bean.response.ResponseBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public abstract class SubmitTitleActivityFragment<RESPONSE extends ResponseBean> extends BaseAttachTitleActivityFragment {

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils instance = ViewUtils.getInstance();
        instance.setVisible(activityTitleViewHolder.iv_nav_left);
        instance.setContent(activityTitleViewHolder.tv_head_title, R.string.app_name);
        // The right icon is hidden so that the right text slot can act as the confirm button.
        instance.setGone(activityTitleViewHolder.iv_nav_right);
        instance.setVisible(activityTitleViewHolder.tv_nav_right);
        instance.setContent(activityTitleViewHolder.tv_nav_right, R.string.tips_confirm);
        instance.setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSubmit();
            }
        }, activityTitleViewHolder.tv_nav_right);
    }

    /**
     * 执行提交动作
     */
    public void toSubmit() {
        // Validation gate: when the subclass reports an error, no request is built or sent.
        if (!hasInputError()) {
            submit();
        }
    }

    protected void submit() {
        new BaseAsyncHttpTask<RESPONSE>(activity) {
            @Override
            public void onNormal(RESPONSE responseBean, String responseJson) {
                // The base task's normal handling runs before the success hook.
                super.onNormal(responseBean, responseJson);
                onSubmitSuccess(responseBean, responseJson);
            }
        }.send(getRequest());
    }

    protected void onSubmitSuccess(RESPONSE responseBean, String responseJson) {
        // Subclasses that override this without calling super keep the activity open.
        activity.finish();
    }

    protected abstract boolean hasInputError();

    protected abstract RequestBean getRequest();

}
