/*
 * Shows a popup menu anchored to a view, with one row per key-value pair: the key is the row text
 * and the value is the CallBack run when that row is tapped.
 */
package com.hzy.android.lxj.common.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.business.KeyValueBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.widget.popup.spinner.QuickAction;

import java.util.List;

public class SpinnerDialogManager {
    /**
     * 显示菜单弹窗
     * @param activity 调用的activity
     * @param view 依赖的view
     * @param itemNames item名字及其点击事件集合
     */
    public void show(final BaseActivity activity, final View view, final List<KeyValueBean<String, CallBack>> itemNames) {

        final QuickAction quickAction = new QuickAction(view);
        LayoutInflater inflater = LayoutInflater.from(activity);

        // An empty list adds no rows, but show is still called.
        for (final KeyValueBean<String, CallBack> item : itemNames) {
            // Inflated with no parent, so each row is a new view handed to quickAction.addItem.
            final View viewItem = inflater.inflate(R.layout.popup_item, null);
            ((TextView) viewItem.findViewById(R.id.item)).setText(item.getKey());

            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed first, then the row's callback runs with no
                    // arguments.
                    quickAction.dismiss();

                    item.getValue().execute();
                }
            });

            quickAction.addItem(viewItem);
        }

        quickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                quickAction.dismiss();
            }
        });

        quickAction.show();
    }
}
