/*
 * Confirm dialog with title, message, cancel and confirm text views, using the Translucent_NoTitle
 * style. Its own holder is handed to the base class for injection during onCreate. By default,
 * both buttons only dismiss the dialog. The chainable setters replace those listeners or set the
 * text, and they read the holder's views, which are filled only once onCreate has run. Calling
 * them earlier throws a NullPointerException, and a replaced button listener no longer dismisses
 * the dialog unless it does so itself.
 */
package com.hzy.android.lxj.common.dialog;

import android.view.View;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public class ConfirmDialog extends BaseTemplateDialog {

    /**
     * This field hides the base class's viewHolder, and initViewHolder returns it, so injection
     * fills this instance.
     */
    private DialogViewHolder viewHolder = new DialogViewHolder();

    public ConfirmDialog(BaseActivity activity) {
        super(activity, R.style.Translucent_NoTitle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewHolder.tv_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        viewHolder.tv_confirm_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * Replaces the default dismiss listener; the passed listener must dismiss the dialog itself if
     * it should close.
     */
    public ConfirmDialog setCancelClickListener(View.OnClickListener listener) {
        viewHolder.tv_cancel_dialog.setOnClickListener(listener);
        return this;
    }

    public ConfirmDialog setConfirmClickListener(View.OnClickListener listener) {
        viewHolder.tv_confirm_dialog.setOnClickListener(listener);
        return this;
    }

    /**
     * Writes the message through ViewUtils.setContent into the injected message view.
     */
    public ConfirmDialog setCustomerMessage(String message) {
        ViewUtils.getInstance().setContent(viewHolder.tv_message, message);
        return this;
    }

    public ConfirmDialog setCustomerTitle(String title) {
        ViewUtils.getInstance().setContent(viewHolder.tv_title, title);
        return this;
    }

    /**
     * Fields filled by ViewUtils.viewInject from the dialog layout during onCreate.
     */
    class DialogViewHolder implements UnMixable {
        TextView tv_message;
        TextView tv_title;

        TextView tv_cancel_dialog;
        TextView tv_confirm_dialog;
    }


}
