/*
 * Builds and fills a plain list dialog. createListDialog shows an AlertDialog and swaps its window
 * content for city_dialog_list; showListDialog then sets that layout's title and list and shows
 * the dialog again if it has been closed. showListDialog relies on the views of that layout, so it
 * expects a dialog from createListDialog.
 */
package com.hzy.android.lxj.toolkit.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;

public class BaseDialogUtil {

    public static Dialog createListDialog(BaseActivity activity) {

        if (activity == null) {
            return null;
        }
        Dialog dialog = new AlertDialog.Builder(activity).create();
        // A destroyed activity gets null before any show call, just as a null activity does, so
        // callers must handle null here.
        if (activity.isDestroyed) {
            return null;
        }
        // show comes first so the AlertDialog has already set up its own window content; the
        // setContentView that follows replaces it with the list layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.city_dialog_list);
        return dialog;
    }

    public static void showListDialog(Dialog dialog, String title, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        if (dialog == null) {
            return;
        }

        final Window window = dialog.getWindow();
        TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        ListView listView = (ListView) window.findViewById(R.id.list_view);

        // An empty title hides the title view instead of leaving a blank line.
        if (EmptyUtils.isEmpty(title)) {
            tv_dialog_title.setVisibility(View.GONE);
        } else {
            tv_dialog_title.setVisibility(View.VISIBLE);
            tv_dialog_title.setText(title);
        }
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(listener);
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
