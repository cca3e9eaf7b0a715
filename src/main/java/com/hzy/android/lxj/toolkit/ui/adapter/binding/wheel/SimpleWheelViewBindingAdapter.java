/*
 * Implements wheel loading as a direct HTTP request whose JSON result reaches onGetResultListJson
 * through ListHttpTask. Unlike the list variant, neither constructor starts a load and there is no
 * paging.
 */
package com.hzy.android.lxj.toolkit.ui.adapter.binding.wheel;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.common.bean.response.BaseListResponseBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapter;
import com.hzy.android.lxj.toolkit.widget.MyWheelView;

import java.util.List;

/**
 * 简单绑定MyWheelView的设配器
 * 特点：
 * 1、封装刷新
 * 2、封装MyWheelView与Adapter
 *
 * @param <Bean>     结果数据对象类型
 * @param <Request>  请求的请求对象的类型
 */
public abstract class SimpleWheelViewBindingAdapter<Bean extends Object, Request extends BaseListRequestBean>
		extends BaseWheelViewBindingAdapter<Bean, Request> {


	public SimpleWheelViewBindingAdapter(BaseActivity activity,
			MyWheelView wheelView) {
		super(activity, wheelView);
	}

	/**
	 * Nothing in this class or its base constructor starts a load, so the caller has to trigger
	 * the first one, for example with load().
	 */
	@Override
	public void load(BaseActivity activity, Request request) {
		// The request passed in is sent. A new task is created per call.
		new ListHttpTask<BaseListResponseBean>(activity).send(request);
	}
	
	@Override
	protected abstract AbstractAdapter<Bean> getAdapter(
			BaseActivity activity, List<Bean> list);

	@Override
	protected abstract Request getRequest();

	@Override
	protected abstract void onGetResultListJson(String responseJson);

	
}
