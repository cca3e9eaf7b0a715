/*
 * Template base for dialogs. onCreate sets the subclass layout, takes the window's decor view, and
 * then runs setup hooks in a fixed order. First comes data before views, then view injection into
 * the subclass's holder and display setup, then data after views, listeners and other settings.
 * Each hook except the two abstract ones does nothing by default, so subclasses override only the
 * steps they need.
 */
package com.hzy.android.lxj.common.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public abstract class BaseTemplateDialog extends BaseDialog {
    protected UnMixable viewHolder;
    protected View view;
    protected Activity activity;

    public BaseTemplateDialog(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    public BaseTemplateDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity=activity;
    }

    public BaseTemplateDialog(Activity activity, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(activity, cancelable, cancelListener);
        this.activity=activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Injection searches the decor view, so it must run after setContentView.
        view = getWindow().getDecorView();
        init();
    }

    /**
     * Listeners are set after injection, so holder fields are filled before any subclass uses
     * them.
     */
    private void init() {
        initDataBeforeView();
        initView();
        initDataAfterView();
        initListener();
        doSomeOthers();
    }

    // 初始化Dialog的数据
    protected void initDataBeforeView() {

    }

    private void initView() {
        // The holder returned here is the object whose fields ViewUtils fills from the view.
        viewHolder = initViewHolder();
        ViewUtils.getInstance().viewInject(view, viewHolder);
        initViewDisplay();
    }
    
    // 初始化Dialog的View显示
    protected void initViewDisplay() {

    }
    // 初始化Dialog的数据
    protected void initDataAfterView() {

    }

    // 初始化Dialog的事件侦听
    protected void initListener() {

    }

    // 初始化Dialog的其他设置
    protected void doSomeOthers() {

    }

    /**
     * 加载布局
     */
    protected abstract int getLayoutResId();

    /**
     * 获取对应的ViewHolder
     */
    protected abstract UnMixable initViewHolder();
}
