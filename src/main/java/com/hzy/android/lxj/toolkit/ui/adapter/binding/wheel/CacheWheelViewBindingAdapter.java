/*
 * Routes every wheel load to a subclass-supplied AbstractListDataBuffer, passing it the activity
 * and request instead of sending the HTTP task directly.
 */
package com.hzy.android.lxj.toolkit.ui.adapter.binding.wheel;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.cache.AbstractListDataBuffer;
import com.hzy.android.lxj.toolkit.widget.MyWheelView;

/**
 * 绑定MyWheelView的设配器并增加缓存功能
 *
 * @param <Bean>     结果数据对象类型
 * @param <Request>  请求的请求对象的类型
 */
public abstract class CacheWheelViewBindingAdapter<Bean, Request extends BaseListRequestBean>
		extends SimpleWheelViewBindingAdapter<Bean, Request> {

	public CacheWheelViewBindingAdapter(BaseActivity activity,
			MyWheelView wheelView) {
		super(activity, wheelView);
	}

	@Override
	public void load(BaseActivity activity, Request request) {
		// Overrides the SimpleWheelViewBindingAdapter version, so load() and load(activity) also
		// end up here; whether the network is used is decided inside loadCacheIfExist.
		getListDataBuffer().loadCacheIfExist(activity, request);
	}

	protected abstract AbstractListDataBuffer<Request> getListDataBuffer();
}
