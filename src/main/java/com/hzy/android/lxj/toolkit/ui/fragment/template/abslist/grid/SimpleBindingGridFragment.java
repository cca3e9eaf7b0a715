/*
 * Adds listener wiring to the grid template; its initDataAfterView only defers to the parent and
 * starts no load.
 */
package com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.grid;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.grid.SimpleGridViewBindingAdapter;
import com.hzy.android.lxj.toolkit.widget.MyGridView;

public abstract class SimpleBindingGridFragment<Bean, Request extends BaseListRequestBean> extends BaseBindingGridFragment<Bean, Request>
{

    @Override
    protected void initDataAfterView()
    {
        super.initDataAfterView();
    }

    @Override
    protected void initListener()
    {
        super.initListener();
        // initListener runs after initView, so the adapter that setListeners uses has already been
        // created.
        setListeners();
    }

    @Override
    protected abstract SimpleGridViewBindingAdapter<Bean, Request> getBindingAdapter(BaseActivity activity, MyGridView gridView);

}
