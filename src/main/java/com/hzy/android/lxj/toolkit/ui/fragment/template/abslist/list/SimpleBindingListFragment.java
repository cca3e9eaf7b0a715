/*
 * List fragment variant that narrows the adapter to SimpleListViewBindingAdapter over
 * BaseListRequestBean requests and registers the adapter's listeners during listener setup.
 */
package com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.widget.MyListView;

public abstract class SimpleBindingListFragment<Bean, Request extends BaseListRequestBean> extends BaseBindingListFragment<Bean, Request> {
    @Override
    protected void initListener() {
        super.initListener();
        // The adapter must already exist here, so the base lifecycle must run initViewDisplay
        // before initListener.
        setListeners();
    }

    @Override
    protected abstract SimpleListViewBindingAdapter<Bean, Request> getListViewBindingAdapter(BaseActivity host,
                                                                                             MyListView listView);
}
