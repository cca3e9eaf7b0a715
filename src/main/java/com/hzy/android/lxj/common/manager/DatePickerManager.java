/*
 * Builds a date picker dialog for the given activity with the caller's callback and shows it if it
 * is not already showing.
 */
package com.hzy.android.lxj.common.manager;

import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.widget.MyDatePickerDialog;

public class DatePickerManager {

    /**
     * 显示时间选择弹窗
     */
    public void showDatePickerDialog(BaseActivity activity, MyDatePickerDialog.Builder.CallBack callBack) {
        // The callback is attached to the builder before the dialog is created from it.
        MyDatePickerDialog.Builder builder = new MyDatePickerDialog.Builder(activity).setCallBack(callBack);
        MyDatePickerDialog datePickerDialog = builder.createDatePickerDialog();
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }
}
