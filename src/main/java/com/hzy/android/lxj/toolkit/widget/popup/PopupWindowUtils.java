/*
 * Keeps one lazily created full-screen PopupWindow behind a process-wide singleton and reuses it
 * for every popup. Callers swap in a content view and show it either anchored below a view or at a
 * gravity and offset inside a parent; a show request while the window is already visible does
 * nothing further. dismiss, isShowing and setDismissListener all work on that same window and
 * create it if it does not exist yet.
 */
package com.hzy.android.lxj.toolkit.widget.popup;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupWindowUtils {

    private PopupWindow popupWindow;
    private static PopupWindowUtils instance;

    public static PopupWindowUtils getInstance() {
        if (instance == null) {
            instance = new PopupWindowUtils();
        }
        return instance;
    }

    public PopupWindow getPopupWindow() {
        if (popupWindow == null) {
            // Built once with focus, outside touch and the dialog animation enabled; later calls
            // return this same window.
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            //Bitmap类的drawable：一个 Drawable object that draws  a Bitmap
            BitmapDrawable dw = new BitmapDrawable(); //参数为空时的dw是全透明的，（不影响Touchable）
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.update();
        }
        return popupWindow;
    }

    public void setDismissListener(final PopupWindow.OnDismissListener listener){
        PopupWindow popupWindow = getPopupWindow();
        // The listener stays on the shared window, so it also fires when later, unrelated popups
        // close.
        popupWindow.setOnDismissListener(listener);
    }

    /**
     * 下拉式 弹出 pop菜单 相对于按钮的位置
     */
    public void showAsDropDown(View contentView, View v) {
        PopupWindow popupWindow = getPopupWindow(contentView);
        showPopupWindow(popupWindow, v);
    }

    /**
     * 相对于父控件的位置
     */
    public void showAtLocation(View contentView, View parent, int gravity, int x, int y) {
        PopupWindow popupWindow = getPopupWindow(contentView);
        showPopupWindow(popupWindow, parent, gravity, x, y);
    }

    private PopupWindow getPopupWindow(View contentView){
        PopupWindow popupWindow = getPopupWindow();
        popupWindow.setContentView(contentView);
        return popupWindow;
    }

    private void showPopupWindow(PopupWindow popupWindow, View parent){
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(parent);
        }
    }

    private void showPopupWindow(PopupWindow popupWindow, View parent, int gravity, int x, int y){
        if (!popupWindow.isShowing()){
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    public void dismiss() {
        PopupWindow popupWindow = getPopupWindow();
        // getPopupWindow creates the window on demand, so calling dismiss before any show just
        // builds an idle window.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        PopupWindow popupWindow = getPopupWindow();
        return popupWindow.isShowing();
    }
}
