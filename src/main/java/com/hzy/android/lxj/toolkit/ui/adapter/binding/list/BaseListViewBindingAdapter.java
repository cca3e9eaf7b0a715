/*
 * Binds a MyListView to an adapter over one shared list and loads it page by page. Each
 * constructor creates the list, passes it to the subclass's getAdapter and attaches the adapter,
 * so later changes to list appear after notifyDataSetChanged. Every load ends in the abstract
 * load(activity, request). ListHttpTask passes the response JSON to onGetResultListJson, and
 * subclasses can merge the parsed items with refreshList or resetData. pageNum starts at 1, goes
 * back to 1 on pull-to-refresh and grows by one for each non-empty page. setListeners has to be
 * called to wire pull-to-refresh and auto load-more.
 */
package com.hzy.android.lxj.toolkit.ui.adapter.binding.list;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.bean.response.BaseListResponseBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.utils.listview.ListViewAutoLoadMoreUtil;
import com.hzy.android.lxj.toolkit.utils.listview.PullToRefreshUtil;
import com.hzy.android.lxj.toolkit.utils.listview.RefreshCallBack;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定ListView的设配器
 * 
 * 特点：
 * 1、封装刷新
 * 2、封装上拉加载更多
 * 3、封装ListView与Adapter
 * 
 * @param <Bean> 结果数据对象类型
 * @param <Request> 请求的请求对象的类型
 * 
 */
public abstract class BaseListViewBindingAdapter<Bean,Request extends RequestBean> {

	protected BaseActivity activity;
	/**
	 * Page counter: while it is 1, the next refreshList replaces the items instead of appending
	 * them.
	 */
	protected int pageNum = 1;
	protected MyListView listView;
	/**
	 * Optional wrapper shown and hidden together with listView; it stays null when the
	 * two-argument constructor is used.
	 */
	private View listViewContainer;
	protected AbstractAdapterForAddHead<Bean> adapter;
	/**
	 * Shared by reference with adapter and assigned only in initAdapter; it is cleared and
	 * refilled in place, so the adapter keeps seeing the same object.
	 */
	protected List<Bean> list;
	/**
	 * Created only by setLoadMoreListener and null until then, which resetLoadMoreUtil checks for.
	 */
	private ListViewAutoLoadMoreUtil	listViewAutoLoadMoreUtil;
	public BaseListViewBindingAdapter(BaseActivity activity, MyListView listView) {
		this.activity = activity;
		this.listView = listView;
		initAdapter();
	}

	public BaseListViewBindingAdapter(BaseActivity activity,MyListView listView, View listViewContainer) {
		this.activity = activity;
		this.listView = listView;
		this.listViewContainer = listViewContainer;
		initAdapter();
	}
	
	/**
	 * Runs inside the constructor, so getAdapter is called before any field declared in a subclass
	 * has been initialised.
	 */
	private void initAdapter(){
		list = new ArrayList<Bean>();
		adapter = getAdapter(activity, list);
		listView.setAdapter(adapter);
	}
	
	/**
	 * 获得数据对象
	 * @return
	 */
	protected abstract Request getRequest();

	/**
	 * 获得适配器对象
	 * @param activity
	 * @param list
	 * @return
	 */
	protected abstract AbstractAdapterForAddHead<Bean> getAdapter(BaseActivity activity,
			List<Bean> list);

	/**
	 * 加载数据
	 * @param activity
	 * @param request
	 */
	public abstract void load(BaseActivity activity,
			Request request);
	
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
	 * 重置页码
	 */
	public void resetPageNumber() {
		pageNum = 1;
	}

	/**
	 * 重置列表数据(设置页码为第一页并刷新)
	 * @param list
	 */
	protected void resetData(List<Bean> list) {
		// Setting pageNum to 1 first makes refreshList clear the old items, so the list ends up
		// holding only this page, and pageNum becomes 2 if the page is non-empty.
		resetPageNumber();
		refreshList(list);
	}

	/**
	 * 缓存列表数据(设置页码为第一页并刷新)
	 * @param list
	 */
	protected void DataCache(List<Bean> list) {
		// Unlike resetData, this leaves pageNum at 1, so the next refreshList still clears these
		// cached items and replaces them.
		resetPageNumber();
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * 刷新
	 */
	public void notifyDataSetChanged(){
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 更新界面UI
	 * @param list
	 */
	protected void refreshList(List<Bean> list){
		// Example: pageNum 1 with 10 items clears the list, appends 10 and sets pageNum to 2; a
		// later call with 10 items appends them and sets 3; an empty or null list appends nothing
		// and leaves pageNum unchanged.
		if (pageNum == 1)
			this.list.clear();

		if(!EmptyUtils.isEmpty(list)){
			pageNum++;
			this.list.addAll(list);
		}
		
		notifyDataSetChanged();
	}

	/**
	 * 设置listView的监听
	 * 1、刷新监听
	 * 2、加载更多监听
	 */
	public void setListeners(){
		setRefreshListener();
		setLoadMoreListener();
	}

	/**
	 * 设置刷新监听
	 */
	public void setRefreshListener() {
		// On refresh the callback resets pageNum and reloads through onRefreshListener, then
		// resets the load-more helper if one has been created.
		if (isRefreshable()) {
			PullToRefreshUtil.getInstance().setRefreshListener(listView,
					new RefreshCallBack() {
						@Override
						public void execute() {
							onRefreshListener();
							resetLoadMoreUtil();
						}
					});
		}
	}
	
	/**
	 * 是否可以刷新
	 * @return
	 */
	protected boolean isRefreshable(){
		return true;
	}

	public void resetLoadMoreUtil(){
		if(listViewAutoLoadMoreUtil!=null){
			listViewAutoLoadMoreUtil.reset();
		}
	}
	
	/**
	 * 设置加载更多监听
	 */
	public void setLoadMoreListener() {
		// Each call creates a new helper and overwrites the field, so resetLoadMoreUtil only
		// reaches the most recent one.
		if(isCanLoadMore()){
			listViewAutoLoadMoreUtil = new ListViewAutoLoadMoreUtil();
			listViewAutoLoadMoreUtil.setLoadMoreListener(listView,
					new RefreshCallBack() {
						@Override
						public void execute() {
							onLoadMoreListener();
						}
					});
		}
	}
	/**
	 * 是否可以加载更多
	 * @return
	 */
	protected boolean isCanLoadMore(){
		return true;
	}

	/**
	 * 设置item长点监听
	 * @param listener
	 */
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		if(listView!=null){
			listView.setOnItemLongClickListener(listener);
		}
	}

	/**
	 * 设置item点击监听
	 * @param listener
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		if(listView!=null){
			listView.setOnItemClickListener(listener);
		}
	}

	/**
	 * 刷新事件监听
	 */
	public void onRefreshListener() {
		// pageNum has to be 1 before loading so that the refreshList call for the response clears
		// the old items rather than appending to them.
		resetPageNumber();
		onRefreshLoading(activity);
	}

	/**
	 * 刷新后的加载
	 * @param activity
	 */
	public void onRefreshLoading(BaseActivity activity) {
		load(activity);
	}

	/**
	 * 加载更多事件监听
	 */
	public void onLoadMoreListener() {
		onLoadMoreLoading();
	}
	
	/**
	 * 上拉加载更多时的加载
	 */
	public void onLoadMoreLoading(){
		// Passes a null activity to load(BaseActivity), which takes its request from getRequest;
		// pageNum is not reset here, so refreshList appends the result.
		load(null);
	}

	/**
	 * 获得项数据对象
	 * @param position
	 * @return
	 */
	public Bean getItem(int position) {
		return adapter.getItemBean(position);
	}

	/**
	 * 隐藏列表与列表的容器
	 */
	public void hide() {
		hideContainer();
		hideListView();
	}

	/**
	 * 显示列表与列表的容器
	 */
	public void show() {
		showContainer();
		showListView();
	}

	public void hideListView() {
		if (listView != null)
			listView.setVisibility(View.GONE);
	}

	public void hideContainer() {
		if (listViewContainer != null)
			listViewContainer.setVisibility(View.GONE);
	}

	public void showListView() {
		if (listView != null)
			listView.setVisibility(View.VISIBLE);
	}

	public void showContainer() {
		if (listViewContainer != null)
			listViewContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * These edits go through the adapter rather than list directly, and pageNum is left unchanged.
	 */
	public void remove(int position) {
		adapter.remove(position);
	}

	public void add(Bean data) {
		adapter.add(data);
	}

	public void addAll(List<Bean> list) {
		adapter.addAll(list);
	}
	
	public List<Bean> getList(){
		return list;
	}
	
	public AbstractAdapterForAddHead<Bean> getAdapter() {
		return adapter;
	}

	/**
	 * onNormal first runs the base handling, then hands the raw JSON to onGetResultListJson and
	 * finally invalidates listView so it redraws.
	 */
	protected class ListHttpTask<RESPONSE extends BaseListResponseBean> extends BaseAsyncHttpTask<RESPONSE>{

		public ListHttpTask(BaseActivity activity) {
			super(activity);
		}

		@Override
		public void onNormal(RESPONSE response, String responseJson) {
			super.onNormal(response, responseJson);
			onGetResultListJson(responseJson);
			if(listView!=null){
				listView.invalidate();
			}
		}
		
	}
	
	/**
	 * 回调列表数据
	 * @param responseJson 
	 */
	protected abstract void onGetResultListJson(String responseJson);
}
