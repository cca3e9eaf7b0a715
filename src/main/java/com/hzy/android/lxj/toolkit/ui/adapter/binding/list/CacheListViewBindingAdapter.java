/*
 * Variant of SimpleListViewBindingAdapter whose first load is handed to a subclass-supplied
 * AbstractListDataBuffer instead of sending the request directly.
 */
package com.hzy.android.lxj.toolkit.ui.adapter.binding.list;

import android.view.View;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.cache.AbstractListDataBuffer;
import com.hzy.android.lxj.toolkit.widget.MyListView;

/**
 * 绑定ListView的设配器并增加缓存功能
 *
 * @param <Bean> 结果数据对象类型
 * @param <Request> 请求的请求对象的类型
 */
public abstract class CacheListViewBindingAdapter<Bean, Request extends BaseListRequestBean>
		extends SimpleListViewBindingAdapter<Bean, Request> {

	public CacheListViewBindingAdapter(BaseActivity activity,
			MyListView listView) {
		super(activity, listView);
	}

	public CacheListViewBindingAdapter(BaseActivity activity,
			MyListView listView, View listViewContainer) {
		super(activity, listView, listViewContainer);
	}
	
	/**
	 * Called from the SimpleListViewBindingAdapter constructor, so getListDataBuffer and
	 * getRequest run before this subclass's fields are set; only this first load goes through the
	 * buffer, and refresh and load-more still reach send.
	 */
	@Override
	protected void toLoad() {
		getListDataBuffer().loadCacheIfExist(activity, getRequest());
	}

	protected abstract AbstractListDataBuffer<Request> getListDataBuffer();
}
