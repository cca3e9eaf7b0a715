/*
 * Base for popups whose content view a subclass builds in getDialogView. Each show overload stores
 * parent and callback through init, then hands a non-null view to the shared PopupWindowUtils
 * instance, either as a drop-down under parent or at a gravity and offset.
 */
package com.hzy.android.lxj.toolkit.widget.popup;

import android.view.View;

import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.CallBack;

/**
 * 抽象的PopupWindow
 * 子类重写 getDialogView()
 */
public abstract class AbstractPopupWindow<T> {
    protected CallBack<T> callBack;
    protected View parent;

    protected abstract View getDialogView(BaseActivity activity);

    public void show(BaseActivity activity, View parent) {
        View dialogView = init(activity, parent, null);
        if (dialogView != null) {
            PopupWindowUtils.getInstance().showAsDropDown(dialogView, parent);
        }
    }

    public void show(BaseActivity activity, View parent, CallBack<T> callBack) {
        View dialogView = init(activity, parent, callBack);
        if (dialogView != null) {
            PopupWindowUtils.getInstance().showAsDropDown(dialogView, parent);
        }
    }

    public void show(BaseActivity activity, View parent, int gravity, int x, int y, CallBack<T> callBack) {
        View dialogView = init(activity, parent, callBack);
        if (dialogView != null) {
            PopupWindowUtils.getInstance().showAtLocation(dialogView, parent, gravity, x, y);
        }
    }

    /**
     * The fields are set before getDialogView runs, so the subclass can read parent and callBack
     * while it builds the view; a null view means nothing is shown.
     */
    public View init(BaseActivity activity, View parent, CallBack<T> callBack){
        this.parent = parent;
        this.callBack = callBack;
        return getDialogView(activity);
    }

    public void dismiss(){
        PopupWindowUtils.getInstance().dismiss();
    }

}
