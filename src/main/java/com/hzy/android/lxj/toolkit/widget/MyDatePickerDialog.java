/*
 * Wraps the platform date picker dialog and adds a fluent Builder. The Builder, bound to a
 * BaseActivity, turns a Calendar into the dialog's starting year, month and day and forwards the
 * chosen date to a CallBack. Callers set the calendar and callback, then call
 * createDatePickerDialog or show; the dialog uses the Panel style and closes when touched outside.
 */
package com.hzy.android.lxj.toolkit.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;

import java.util.Calendar;

public class MyDatePickerDialog extends DatePickerDialog {


    public MyDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
    }

    public MyDatePickerDialog(Context context, int theme, DatePickerDialog.OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, theme, callBack, year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
    }

    /**
     * Empty override that does not call super, so none of the parent dialog's own on-stop handling
     * runs when this dialog stops.
     */
    @Override
    protected void onStop() {

    }

    public static class Builder {

        private BaseActivity activity;

        /**
         * Defaults to the current date and time at the moment the Builder is created; a null
         * passed to setCalendar fails later, when createDatePickerDialog reads the year from it.
         */
        private Calendar calendar = Calendar.getInstance();

        /**
         * Receives the picked date exactly as the platform listener reports it, with monthOfYear
         * zero-based (January is 0).
         */
        public interface CallBack {
            void execute(DatePicker view, int year, int monthOfYear, int dayOfMonth);
        }

        private CallBack callBack;

        public Builder(BaseActivity activity){
            this.activity = activity;
        }

        public Builder setCalendar(Calendar calendar) {
            this.calendar = calendar;
            return this;
        }

        public Builder setCallBack(CallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        @SuppressWarnings("deprecation")
        public MyDatePickerDialog createDatePickerDialog() {

            // Calendar.MONTH is zero-based just like DatePickerDialog's month, so a calendar in
            // March passes 2 with no conversion; the listener reads the callBack field when a date
            // is set, so a null callBack makes the date set a no-op.
            MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(activity, R.style.Panel, new OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    if(callBack!=null){
                        callBack.execute(view,year,monthOfYear,dayOfMonth);
                    }
                }
            }, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setCanceledOnTouchOutside(true);

            return datePickerDialog;
        }

        /**
         * Builds a fresh dialog on every call, so calling show twice opens two separate dialogs.
         */
        public MyDatePickerDialog show() {
            MyDatePickerDialog dialog = createDatePickerDialog();
            dialog.show();
            return dialog;
        }
    }

}
