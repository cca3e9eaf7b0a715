/*
 * Implements loadCacheIfExist as a choice between the local cache and a server load that also
 * caches. isCached, loadFromCache and loadFromServerAndCache are left to subclasses.
 */
package com.hzy.android.lxj.toolkit.utils.cache;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;

/**
 * 列表数据缓存类
 *
 * @param <Request> 请求对象类型
 */
public abstract class AbstractListDataBuffer<Request extends BaseListRequestBean> implements ListDataBuffer<Request> {


    /**
     * 载入已经存在的缓存，否则，从远端获取
     *
     * @param activity the activity
     * @param request  请求对象
     */
    public void loadCacheIfExist(BaseActivity activity, Request request) {
        // The activity and request are not used here.
        if (isCached()) {
            loadFromCache();
        } else {
            loadFromServerAndCache();
        }
    }

}
