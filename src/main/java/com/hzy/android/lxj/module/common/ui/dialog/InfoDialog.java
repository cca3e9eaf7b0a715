/*
 * Single-button message dialog over the dialog_confirm_info layout. Title and message are set
 * through chained setters. The confirm button dismisses the dialog unless a caller installs its
 * own listener.
 */
package com.hzy.android.lxj.module.common.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.dialog.BaseTemplateDialog;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public class InfoDialog extends BaseTemplateDialog {


    private DialogViewHolder viewHolder = new DialogViewHolder();

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_confirm_info;
    }

    public InfoDialog(BaseActivity activity) {
        super(activity, R.style.Translucent_NoTitle);
    }


    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }


    @Override
    protected void initListener() {
        super.initListener();

        // The default action only closes the dialog; a listener passed to setConfirmClickListener
        // replaces it on the same view, so that listener must dismiss if the dialog should close.
        viewHolder.tv_confirm_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public InfoDialog setConfirmClickListener(View.OnClickListener listener) {
        viewHolder.tv_confirm_dialog.setOnClickListener(listener);
        return this;
    }

    /**
     * Returns this, so it can be chained with setCustomerTitle and setConfirmClickListener in one
     * expression.
     */
    public InfoDialog setCustomerMessage(String content) {
        ViewUtils.getInstance().setContent(viewHolder.tv_message, content);
        return this;
    }

    public InfoDialog setCustomerTitle(String content) {
        ViewUtils.getInstance().setContent(viewHolder.tv_title, content);
        return this;
    }

    class DialogViewHolder implements UnMixable{
        TextView tv_title;
        TextView tv_message;
        TextView tv_confirm_dialog;
    }
}
