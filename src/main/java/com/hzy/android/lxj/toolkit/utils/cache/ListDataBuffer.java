package com.hzy.android.lxj.toolkit.utils.cache;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;

/**
 * 缓存接口类
 * @param <Request> 请求对象类型
 */
public interface ListDataBuffer<Request extends BaseListRequestBean> {
	/**
	 * 载入缓存对象
	 * @param activity activity
	 * @param request 请求对象
	 */
	void loadCacheIfExist(BaseActivity activity, Request request);

	/**
	 * 判读是否已经有缓存
	 */
	boolean isCached();

	/**
	 * 从本地缓存读取列表数据
	 */
	void loadFromCache();
	
	/**
	 * 从远端读取数据
	 */
	void loadFromServerAndCache();
}
