/*
 * Binds a MyWheelView to an adapter over one shared list, with no paging. The constructor creates
 * the list, passes it to the subclass's getAdapter and attaches the result. Loads go through the
 * abstract load(activity, request). ListHttpTask hands the response JSON to onGetResultListJson,
 * where refreshList can replace the list contents.
 */
package com.hzy.android.lxj.toolkit.ui.adapter.binding.wheel;

import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.bean.response.BaseListResponseBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapter;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.widget.MyWheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelViewBindingAdapter<Bean, Request extends RequestBean> {

	protected BaseActivity activity;
	protected MyWheelView wheelView;
	protected AbstractAdapter<Bean> adapter;
	/**
	 * Shared by reference with adapter and assigned only in initAdapter; refreshList swaps its
	 * contents in place so the adapter keeps the same object.
	 */
	protected List<Bean> list;
	
	public BaseWheelViewBindingAdapter(BaseActivity activity, MyWheelView wheelView) {
		this.activity = activity;
		this.wheelView = wheelView;
		initAdapter();
	}
	
	/**
	 * Runs in the constructor, so getAdapter is called before any field declared in a subclass is
	 * initialised.
	 */
	private void initAdapter(){
		list = new ArrayList<Bean>();
		adapter = getAdapter(activity, list);
		wheelView.setAdapter(adapter);
	}

	/**
	 * 获得适配器对象
	 * @param activity
	 * @param list
	 * @return
	 */
	protected abstract AbstractAdapter<Bean> getAdapter(BaseActivity activity,List<Bean> list);

	/**
	 * 加载数据
	 * @param activity
	 * @param request
	 */
	public abstract void load(BaseActivity activity, Request request);
	
	/**
	 * 使用指定的Activity加载数据(与load(BaseActivity activity,Request request)不同之处在于不需要传递Request进来，而是使用getRequest方法获得Request进行加载数据)
	 * @param activity
	 */
	public final void load(BaseActivity activity){
		load(activity,getRequest());
	}
	
	/**
	 * 使用constructor中的activity加载数据，Request由getRequest方法获得
	 */
	public final void load(){
		load(activity,getRequest());
	}
	
	/**
	 * 判断列表是否为空
	 * @return
	 */
	public boolean isEmpty() {
		return EmptyUtils.isEmpty(list);
	}
	
	/**
	 * 获得数据对象
	 * @return
	 */
	protected abstract Request getRequest();

	/**
	 * 获得项数据对象
	 * @param position
	 * @return
	 */
	public Bean getItem(int position) {
		return adapter.getItem(position);
	}

	/**
	 * onNormal runs the base handling, forwards the raw JSON to onGetResultListJson and then
	 * invalidates wheelView so it redraws.
	 */
	protected class ListHttpTask<RESPONSE extends BaseListResponseBean> extends BaseAsyncHttpTask<RESPONSE>{

		public ListHttpTask(BaseActivity activity) {
			super(activity);
		}

		@Override
		public void onNormal(RESPONSE response, String responseJson) {
			super.onNormal(response, responseJson);
			onGetResultListJson(responseJson);
			if(wheelView!=null){
				wheelView.invalidate();
			}
		}
		
	}
	
	/**
	 * 回调列表数据
	 * @param responseJson 
	 */
	protected abstract void onGetResultListJson(String responseJson);

	/**
	 * 刷新界面
	 * @param localList
	 */
	public void refreshList(List<Bean> localList) {
		// Replaces rather than appends: a list of 3 refreshed with 5 items holds exactly those 5.
		// Only list is changed here; when this is called from onGetResultListJson, the redraw
		// comes from the invalidate in ListHttpTask.onNormal.
		list.clear();
		list.addAll(localList);
	}
}
