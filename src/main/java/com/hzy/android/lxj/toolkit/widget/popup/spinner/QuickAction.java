/*
 * Shows the added item views, stacked in one vertical container, in a popup dropped below the
 * anchor view. The container and window are built once in the constructor, so items are added with
 * addItem and the popup is then opened with show().
 */
package com.hzy.android.lxj.toolkit.widget.popup.spinner;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A popup menu below an anchor view, with one row per added item view.
 */
public class QuickAction {

    private final View anchor;
    private final LinearLayout container;
    private final PopupWindow window;

    public QuickAction(View anchor) {
        this.anchor = anchor;
        container = new LinearLayout(anchor.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        // The last argument makes the window focusable, so while it is shown it takes touches and
        // the back key.
        window = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // a background lets a touch outside close the popup
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
    }

    public void addItem(View item) {
        container.addView(item);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }

    public void show() {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        // This check makes dismiss() harmless when the popup is not open.
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
