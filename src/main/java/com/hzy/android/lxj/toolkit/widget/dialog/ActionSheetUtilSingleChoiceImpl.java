/*
 * Single-choice action sheet built on ActionSheetUtils. createAndShowDialog stores the activity,
 * title, adapter and click listener in fields, then runs the base create-and-show flow, which
 * calls initDialogView and later executes the returned handler. That handler reads the fields and
 * wires the title, the list with its adapter and listener, and a cancel footer into the inflated
 * layout. One shared instance holds these fields, so each call replaces the values of the previous
 * one.
 */
package com.hzy.android.lxj.toolkit.widget.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.value.StringUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public class ActionSheetUtilSingleChoiceImpl extends ActionSheetUtils {
    private static ActionSheetUtilSingleChoiceImpl instance = null;

    public static ActionSheetUtilSingleChoiceImpl getInstance() {
        if (instance == null) {
            instance = new ActionSheetUtilSingleChoiceImpl();
        }
        return instance;
    }

    private BaseActivity activity;

    private String title;

    private ActionSheetListAdapter listAdapter;

    private AdapterView.OnItemClickListener onItemClickListener;


    /**
     * The fields must be set before super.createAndShowDialog, because the handler built in
     * initDialogView reads them while the base class is still building the dialog.
     */
    public Dialog createAndShowDialog(BaseActivity activity, String title, ActionSheetListAdapter listAdapter, AdapterView.OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.title = title;
        this.listAdapter = listAdapter;
        this.onItemClickListener = onItemClickListener;

        return super.createAndShowDialog(activity);
    }

    @Override
    protected ViewInitHandler initDialogView(BaseActivity activity, final Dialog dialog, final View layout) {
        return new ViewInitHandler() {

            @Override
            public void execute() {
                initActionSheetView(dialog, layout, title, listAdapter, onItemClickListener);
            }
        };
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.layout_dialog_action_sheet;
    }

    /**
     * Uses the activity field rather than a parameter to get the inflater, so createAndShowDialog
     * must have run first; the item listener does not dismiss the dialog, only the cancel footer
     * does.
     */
    public void initActionSheetView(final Dialog dialog, View container, String title, ActionSheetListAdapter listAdapter, AdapterView.OnItemClickListener onItemClickListener) {
        TextView tv_dialog_title = container.findViewById(R.id.tv_dialog_title);
        ListView listView = container.findViewById(R.id.list_view);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(BaseActivity.LAYOUT_INFLATER_SERVICE);
        View footView = inflater.inflate(R.layout.widget_action_sheet_cancel, null);
        TextView tv_cancel = footView.findViewById(R.id.tv_finish);
        // The footer is added before setAdapter, the order ListView requires for footers on older
        // platform versions; it takes the list position after the last adapter item.
        listView.addFooterView(footView);

        // StringUtils.getString is given the title together with a fixed default prompt for the
        // title view.
        ViewUtils.getInstance().setContent(tv_dialog_title, StringUtils.getString(title, "请选择操作"));

        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(onItemClickListener);

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss(dialog);
            }
        });
    }
}
