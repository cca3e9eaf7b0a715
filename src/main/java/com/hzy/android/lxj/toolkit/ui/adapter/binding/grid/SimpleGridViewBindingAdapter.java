/*
 * Grid binding that starts loading as soon as it is built: the constructor calls toLoad, which by
 * default goes through load(null) to send, and each send posts getRequest in a new ListHttpTask.
 */
package com.hzy.android.lxj.toolkit.ui.adapter.binding.grid;

import android.view.View;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.common.bean.response.BaseListResponseBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.widget.MyGridView;

import java.util.List;

public abstract class SimpleGridViewBindingAdapter<Bean, Request extends BaseListRequestBean> extends BaseGridViewBindingAdapter<Bean, Request> {

    public SimpleGridViewBindingAdapter(BaseActivity activity, MyGridView gridView) {
        // A null container means hide and show change only the grid.
        this(activity, gridView, null);
    }

    public SimpleGridViewBindingAdapter(BaseActivity activity, MyGridView gridView, View listViewContainer) {
        super(activity, gridView, listViewContainer);

        // Called after the base constructor has created the list and adapter, so the response has
        // somewhere to go.
        toLoad();
    }

    protected void toLoad() {
        load(null);
    }

    @Override
    public void load(BaseActivity activity, Request request) {
        // The request argument is ignored; send always uses getRequest.
        send(activity);
    }

    public void send(BaseActivity activity) {
        getListHttpTask(activity).send(getRequest());
    }

    public ListHttpTask<BaseListResponseBean> getListHttpTask(BaseActivity activity) {
        return new ListHttpTask<>(activity);
    }

    @Override
    protected abstract AbstractAdapterForAddHead<Bean> getAdapter(BaseActivity activity, List<Bean> list);

    @Override
    protected abstract Request getRequest();

    @Override
    protected abstract void onGetResultListJson(String resultListJson);
}
