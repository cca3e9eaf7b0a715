/*
 * Binds a list view to pages of Topic items. Result JSON is parsed with Gson into a List<Topic>
 * and passed to refreshList, and rows are drawn by the TopicAdapter from getTopicAdapter. A tap on
 * a row opens the topic list for that topic's id and name through IntentUtil. Subclasses supply
 * the request through getRequest.
 */
package com.hzy.android.lxj.module.common.ui.binding;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.Topic;
import com.hzy.android.lxj.module.common.ui.adapter.TopicAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public abstract class AbstractTopicBindingAdapter<Request extends BaseListRequestBean> extends SimpleListViewBindingAdapter<Topic, Request> {

    public AbstractTopicBindingAdapter(final BaseActivity activity, MyListView listView) {
        super(activity, listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position goes to getItem unchanged, and a null item means no
                // navigation.
                Topic item = getItem(position);
                if (item != null) {
                    IntentUtil.getInstance().toTopicListOfIdFragment(activity, item.getId(), item.getName());
                }
            }
        });
    }

    @Override
    protected void onGetResultListJson(String json) {
        List<Topic> resultList = GSONUtil.gson.fromJson(json, new TypeToken<List<Topic>>() {
        }.getType());
        refreshList(resultList);
    }

    @Override
    protected AbstractAdapterForAddHead<Topic> getAdapter(BaseActivity activity, List<Topic> list) {
        return getTopicAdapter(activity, list);
    }

    /**
     * getAdapter always goes through here, so subclasses can override this to supply a different
     * TopicAdapter.
     */
    protected TopicAdapter getTopicAdapter(BaseActivity activity, List<Topic> list) {
        return new TopicAdapter(activity, list);
    }

    @Override
    protected abstract Request getRequest();

}
