/*
 * Single-field submit form built on the submit template. It uses a holder that exposes edit_text,
 * and the keyboard's done action also calls toSubmit, so the keyboard and the title confirm share
 * one validation and send path. Validation rejects only an empty field, shows a toast for it, and
 * leaves the request to subclasses.
 */
package com.hzy.android.lxj.toolkit.ui.fragment.template.text;

import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.bean.response.ResponseBean;
import com.hzy.android.lxj.toolkit.ui.fragment.template.submit.SubmitTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.FragmentEditTextSubmitViewHolder;
import com.hzy.android.lxj.toolkit.utils.EditTextKeyboardUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;

public abstract class EditTextSubmitTitleActivityFragment<RESPONSE extends ResponseBean> extends SubmitTitleActivityFragment<RESPONSE> {

    protected FragmentEditTextSubmitViewHolder viewHolder;

    @Override
    protected UnMixable initViewHolder() {
        viewHolder = getFragmentEditTextSubmitViewHolder();
        return viewHolder;
    }

    protected FragmentEditTextSubmitViewHolder getFragmentEditTextSubmitViewHolder() {
        return new FragmentEditTextSubmitViewHolder();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // viewHolder must already be set by initViewHolder, or this dereference fails.
        EditTextKeyboardUtil.getInstance().setActionDoneListener(viewHolder.edit_text, new EditTextKeyboardUtil.CallBack() {
            @Override
            public void execute(TextView v) {
                toSubmit();
            }
        });
    }

    @Override
    protected boolean hasInputError() {
        boolean hasError = false;
        // When EmptyUtils treats the field as empty, the user sees tips_no_empty and submission
        // stops.
        if (EmptyUtils.isEmpty(viewHolder.edit_text)) {
            hasError = true;
            ToastUtil.showMessage(R.string.tips_no_empty);
        }
        return hasError;
    }

    @Override
    protected void onSubmitSuccess(RESPONSE responseBean, String responseJson) {
        // Only delegates, so a successful submit still finishes the activity.
        super.onSubmitSuccess(responseBean, responseJson);
    }

    @Override
    protected abstract RequestBean getRequest();
}
