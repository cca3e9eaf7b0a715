/*
 * Shows single-choice list dialogs built from a title and a list of strings, and closes them. The
 * other overloads turn resource ids into strings and wrap a position CallBack in an item click
 * listener. All of them end in the String-title, List overload, which creates the dialog and
 * stores it in listDialog. getInstance creates one shared instance on first use, so
 * dismissListDialog closes whichever list dialog was created last through it.
 */
package com.hzy.android.lxj.common.manager;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.utils.ResourceUtils;
import com.hzy.android.lxj.toolkit.utils.value.ArrayUtils;
import com.hzy.android.lxj.toolkit.widget.dialog.ActionSheetListAdapter;
import com.hzy.android.lxj.toolkit.widget.dialog.ActionSheetUtilSingleChoiceImpl;

import java.util.List;

/**
 * 模式对话框管理类
 */
public class ListDialogManager {

    /**
     * Shared by all callers and created on the first getInstance call.
     */
    private static ListDialogManager instance;

    /**
     * Overwritten by every showListDialog call, so only the most recent dialog is held.
     */
    private Dialog listDialog;

    public static ListDialogManager getInstance() {
        if (instance == null) {
            instance = new ListDialogManager();
        }

        return instance;
    }

    /**
     * 显示列表对话框
     *
     * @param title    对话框标题
     * @param list     列表集合
     * @param listener 列表点击监听器
     */
    public Dialog showListDialog(BaseActivity activity, String title, List<String> list, AdapterView.OnItemClickListener listener) {
        // Every other overload ends here, so this is the only place listDialog is assigned.
        listDialog = ActionSheetUtilSingleChoiceImpl.getInstance().createAndShowDialog(activity, title, new ActionSheetListAdapter(activity, list), listener);
        return listDialog;
    }

    /**
     * 显示列表对话框
     *
     * @param titleId  对话框标题资源ID
     * @param list     列表集合
     * @param listener 列表点击监听器
     */
    public Dialog showListDialog(BaseActivity activity, int titleId, List<String> list, AdapterView.OnItemClickListener listener) {
        return showListDialog(activity, ResourceUtils.getInstance().getString(titleId), list, listener);
    }

    /**
     * 显示列表对话框
     *
     * @param titleId    对话框标题资源ID
     * @param listId     列表对应的string-array Id
     * @param clickEvent 列表项点击事件
     */
    public Dialog showListDialog(final BaseActivity activity, int titleId, int listId, final CallBack clickEvent) {
        // The return of this call is ignored, because listDialog already holds the dialog it
        // created and returning the field gives the same object.
        showListDialog(activity, titleId, getStringList(listId), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Only the position reaches the callback; for example, tapping the third item
                // calls execute(2).
                clickEvent.execute(position);
            }

        });

        return listDialog;
    }

    /**
     * 显示列表对话框
     *
     * @param title      对话框标题
     * @param listId     列表对应的string-array Id
     * @param clickEvent 列表项点击事件
     */
    public Dialog showListDialog(final BaseActivity activity, String title, int listId, final CallBack clickEvent) {
        showListDialog(activity, title, getStringList(listId), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                clickEvent.execute(position);
            }

        });

        return listDialog;
    }

    /**
     * 显示列表对话框
     *
     * @param titleId    对话框标题资源ID
     * @param clickEvent 列表项点击事件
     */
    public Dialog showListDialog(BaseActivity activity, int titleId, List<String> strings, final CallBack clickEvent) {
        showListDialog(activity, titleId, strings, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                clickEvent.execute(position);
            }
        });

        return listDialog;
    }

    /**
     * 获取数组里面对应id的所有项目
     * @param arrayId 数组项id
     * @return 数组包含的所有项目
     */
    public List<String> getStringList(int arrayId) {
        // Reads the string-array resource with this id into a list.
        return ArrayUtils.getInstance().getStringList(arrayId);
    }

    /**
     * 关闭列表对话框
     */
    public void dismissListDialog() {
        dismissDialog(listDialog);
    }

    /**
     * 关闭模式对话框
     *
     * @param dialog 模式对话框
     */
    public void dismissDialog(Dialog dialog) {
        // A null dialog or one that is already hidden is left alone, so calling this before any
        // show, or twice in a row, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
