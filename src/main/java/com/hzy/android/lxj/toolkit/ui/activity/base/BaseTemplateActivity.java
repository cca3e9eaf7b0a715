/*
 * Builds every screen in a fixed order. The layout from getLayoutResId is set first, then init
 * runs data-before-view, creation and injection of the view holder, view display, data-after-view,
 * listeners and the last hook. Subclasses must supply the layout and the UnMixable holder, and
 * they override only the steps they need.
 */
package com.hzy.android.lxj.toolkit.ui.activity.base;

import android.os.Bundle;

import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

/**
 * 通用Activity
 */
public abstract class BaseTemplateActivity extends SwipeBackActivity {

    protected UnMixable unMixable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs after setContentView, so every hook sees the inflated layout.
        setContentView(getLayoutResId());

        init();
    }

    private void init() {
        initDataBeforeView();
        initView();
        initDataAfterView();
        initListener();
        doSomeOthers();
    }

    protected void initDataBeforeView() {
    }

    private void initView() {
        unMixable = initViewHolder();
        // Injects the holder returned by initViewHolder into this activity before initViewDisplay
        // runs.
        ViewUtils.getInstance().viewInject(activity, unMixable);
        initViewDisplay();
    }

    protected void initViewDisplay() {
    }

    protected void initDataAfterView() {
    }

    protected void initListener() {
    }

    protected void doSomeOthers() {
    }

    /**
     * 初始化页面元素管理对象
     */
    protected abstract UnMixable initViewHolder();

    /**
     * 获取根视图ID
     */
    protected abstract int getLayoutResId();

}
