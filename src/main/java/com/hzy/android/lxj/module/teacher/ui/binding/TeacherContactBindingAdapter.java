/*
 * Base for contact lists of CourseUserInfo. Subclasses supply the request; this class parses the
 * server's JSON array into CourseUserInfo objects with Gson and displays them through a
 * TeacherContactAdapter. A null or empty parse result calls the empty-view listener.
 */
package com.hzy.android.lxj.module.teacher.ui.binding;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseUserInfo;
import com.hzy.android.lxj.module.teacher.ui.adapter.TeacherContactAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.lang.reflect.Type;
import java.util.List;

public abstract class TeacherContactBindingAdapter<Request extends BaseListRequestBean> extends SimpleListViewBindingAdapter<CourseUserInfo, Request> {
    BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener;

    public TeacherContactBindingAdapter(BaseActivity activity, MyListView listView, BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener) {
        super(activity, listView);
        this.listEmptyViewListener = listEmptyViewListener;
    }


    @Override
    protected void onGetResultListJson(String listJson) {
        // The anonymous TypeToken subclass keeps the generic List<CourseUserInfo> type, so Gson
        // builds CourseUserInfo elements instead of generic maps.
        Type type = new TypeToken<List<CourseUserInfo>>() {
        }.getType();
        List<CourseUserInfo> courseUserInfos = GSONUtil.gson.fromJson(listJson, type);
        // refreshList still runs after the empty view is shown, and it receives the list exactly
        // as parsed, which can be null.
        if (courseUserInfos == null || courseUserInfos.size() <= 0) {
            listEmptyViewListener.showListEmptyView();
        }
        refreshList(courseUserInfos);
    }

    @Override
    protected AbstractAdapterForAddHead<CourseUserInfo> getAdapter(BaseActivity activity, List<CourseUserInfo> listData) {
        return new TeacherContactAdapter(activity, listData);
    }

    /**
     * 获取List请求Bean
     * 由之类进行实现
     */
    @Override
    protected abstract Request getRequest();
}
