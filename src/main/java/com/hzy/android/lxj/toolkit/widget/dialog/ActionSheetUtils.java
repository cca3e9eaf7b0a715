/*
 * Template for bottom action-sheet dialogs. createDialog makes a Dialog with the ActionSheet
 * style, inflates the subclass's getDialogLayout and asks initDialogView for a handler.
 * initActionSheetLayout then runs that handler, pins the window to the bottom and sets the content
 * view. createAndShowDialog chains createDialog and show, while show and dismiss ignore null
 * dialogs and print errors instead of throwing.
 */
package com.hzy.android.lxj.toolkit.widget.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;

public abstract class ActionSheetUtils {

    public interface ViewInitHandler {
        public void execute();
    }

    public final Dialog createAndShowDialog(BaseActivity activity) {

        Dialog dialog = createDialog(activity);
        show(dialog);
        return dialog;

    }

    public final Dialog createDialog(BaseActivity activity) {
        Dialog dialog = new Dialog(activity, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(BaseActivity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(getDialogLayout(), null);
        return initActionSheetLayout(dialog, layout, initDialogView(activity, dialog, layout));
    }


    protected abstract int getDialogLayout();

    protected abstract ViewInitHandler initDialogView(BaseActivity activity, Dialog dialog, View layout);

    private Dialog initActionSheetLayout(Dialog dialog, View layout, ViewInitHandler handler) {

        // a large minimum width lets the sheet fill the screen width
        layout.setMinimumWidth(10000);

        // The handler runs before setContentView, so subclasses must look up views in the given
        // layout rather than through the dialog.
        handler.execute();

        initActionSheetLocation(dialog);
        dialog.setContentView(layout);

        return dialog;
    }

    private void initActionSheetLocation(Dialog dialog) {

        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        // pin the sheet to the bottom of the screen
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);

    }

    public void show(Dialog dialog) {
        if (dialog != null) {
            try {

                // A sheet that is already showing is dismissed and then shown again, not left as
                // it is.
                if (dialog.isShowing()) {
                    dismiss(dialog);
                }

                // A RuntimeException while showing is printed and swallowed, so
                // createAndShowDialog still returns the dialog.
                dialog.show();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
