/*
 * Splits display setup into a header step and a body step, and narrows the view holder to a
 * TitleViewHolder.
 */
package com.hzy.android.lxj.toolkit.ui.fragment.template;

import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseTemplateFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;

public abstract class BaseTitleFragment extends BaseTemplateFragment
{

    @Override
    protected abstract int getLayoutResId();

    /**
     * Final so every subclass gets its head set up before its body.
     */
    @Override
    public final void initViewDisplay()
    {
        initViewDisplayHead();
        initViewDisplayBody();

    }

    @Override
    protected abstract TitleViewHolder initViewHolder();

    protected abstract void initViewDisplayHead();

    protected abstract void initViewDisplayBody();
}
