/*
 * Runs a fixed initialisation sequence once the host activity exists: data preparation, view
 * binding, display setup, data work after views, listeners, then a final hook.
 */
package com.hzy.android.lxj.toolkit.ui.fragment.base;

import android.os.Bundle;

import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

/**
 * 基类里面还可以再进行分类
 *
 */

public abstract class BaseTemplateFragment extends BaseFragment
{

    protected UnMixable viewHolder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        toInit();
    }

    protected void toInit()
    {
        init();
    }

    /**
     * Final so the order cannot change; initDataBeforeView runs before viewHolder is set, while
     * every later step can rely on bound views.
     */
    protected final void init()
    {
        initDataBeforeView();
        initView();
        initDataAfterView();
        initListener();
        doSomeOthers();
    }

    protected void initDataBeforeView()
    {
    }

    private void initView()
    {
        viewHolder = initViewHolder();
        // Fills the holder's fields from the inflated root view before initViewDisplay touches
        // them.
        ViewUtils.getInstance().viewInject(view, viewHolder);
        initViewDisplay();
    }

    protected void initViewDisplay()
    {
    }

    @Override
    protected abstract int getLayoutResId();

    protected abstract UnMixable initViewHolder();

    protected void initDataAfterView()
    {
    }

    protected void initListener()
    {
    }

    protected void doSomeOthers()
    {
    }
}
