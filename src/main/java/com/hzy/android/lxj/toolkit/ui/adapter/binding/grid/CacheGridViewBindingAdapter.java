/*
 * Grid binding whose first load is handed to the list data buffer's loadCacheIfExist, with the
 * activity and getRequest, in place of a direct HTTP request.
 */
package com.hzy.android.lxj.toolkit.ui.adapter.binding.grid;

import android.view.View;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.cache.AbstractListDataBuffer;
import com.hzy.android.lxj.toolkit.widget.MyGridView;

public abstract class CacheGridViewBindingAdapter<Bean, Request extends BaseListRequestBean> extends SimpleGridViewBindingAdapter<Bean, Request> {

    public CacheGridViewBindingAdapter(BaseActivity activity, MyGridView gridView, View listViewContainer) {
        super(activity, gridView, listViewContainer);
    }

    public CacheGridViewBindingAdapter(BaseActivity activity, MyGridView gridView) {
        super(activity, gridView);
    }

    protected abstract AbstractListDataBuffer<Request> getListDataBuffer();

    @Override
    protected void toLoad() {
        // Runs from the SimpleGridViewBindingAdapter constructor, so getListDataBuffer and
        // getRequest are called before subclass fields are initialised.
        getListDataBuffer().loadCacheIfExist(activity, getRequest());
    }

}
