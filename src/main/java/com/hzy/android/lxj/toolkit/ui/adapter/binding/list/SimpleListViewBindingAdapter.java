/*
 * Supplies the HTTP side of the list binding. Each load creates a new ListHttpTask and sends a
 * request taken from getRequest, and the constructor starts the first load through toLoad.
 */
package com.hzy.android.lxj.toolkit.ui.adapter.binding.list;

import android.view.View;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.common.bean.response.BaseListResponseBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

/**
 * 简单绑定ListView的设配器
 * 特点：
 * 1、封装刷新
 * 2、封装上拉加载更多
 * 3、封装ListView与Adapter
 *
 * @param <Bean> 结果数据对象类型
 * @param <Request> 请求的请求对象的类型
 */
public abstract class SimpleListViewBindingAdapter<Bean extends Object, Request extends BaseListRequestBean>
		extends BaseListViewBindingAdapter<Bean, Request> {

	public SimpleListViewBindingAdapter(BaseActivity activity,
			MyListView listView) {
		this(activity, listView, null);
	}

	public SimpleListViewBindingAdapter(BaseActivity activity,
			MyListView listView, View listViewContainer) {
		super(activity, listView, listViewContainer);
		// toLoad runs after the super constructor has attached the adapter, so the first result
		// can land in the shared list; subclass fields are not yet initialised at this point.
		toLoad();
	}

	/**
	 * 执行首次加载请求，构造时调用此方法
	 */
	protected void toLoad(){
		load(null);
	}

	@Override
	public void load(BaseActivity activity, Request request) {
		// send fetches the request again from getRequest when it sends, so the request argument
		// given here is not the object that gets sent.
		send(activity);
	}

	/**
	 * 发送请求
	 * @param activity
	 */
	public void send(BaseActivity activity){
		// A new task is built for each call, so overlapping loads each get their own callback.
		getListHttpTask(activity).send(getRequest());
	}

	/**
	 * 获得列表Http任务
	 * @param activity
	 */
	public ListHttpTask<BaseListResponseBean> getListHttpTask(
			BaseActivity activity) {
		// Overridable factory; every send obtains its task through this method.
		return new ListHttpTask<BaseListResponseBean>(activity);
	}

	@Override
	protected abstract AbstractAdapterForAddHead<Bean> getAdapter(
			BaseActivity activity, List<Bean> list);

	@Override
	protected abstract Request getRequest();

	@Override
	protected abstract void onGetResultListJson(String responseJson);

}
