/*
 * Loads the organisation's paged course list into an OrgCourseAdapter and caches the courses and
 * the page number in DynamicManager, so a new instance can show them again. The JSON result is
 * parsed with Gson and then either shown or, when empty, replaced by the empty view. notifyData
 * inserts or replaces one course and notifyDataForDelete removes one; the adapter's delete
 * callback routes into the latter. Both use the adapter field set in getAdapter, so they need the
 * list to have been built first.
 */
package com.hzy.android.lxj.module.org.ui.binding;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.request.OrgCourseListRequest;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.DynamicManager;
import com.hzy.android.lxj.module.org.ui.adapter.OrgCourseAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.cache.AbstractListDataBuffer;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class OrgSquareBindingAdapter extends SimpleListViewBindingAdapter<Course, OrgCourseListRequest> {

    /**
     * Set when getAdapter builds the list adapter, and read by notifyData and notifyDataForDelete.
     */
    private OrgCourseAdapter adapter;

    private MyListView listView;

    private BaseBindingListFragment.ListEmptyViewListener emptyViewListener;

    public OrgSquareBindingAdapter(BaseActivity activity, MyListView listView, BaseBindingListFragment.ListEmptyViewListener emptyViewListener) {
        super(activity, listView);
        this.listView = listView;
        pageNum = DynamicManager.getOrgCoursePageNum();
        this.emptyViewListener = emptyViewListener;
    }

    @Override
    protected void onGetResultListJson(String listJson) {
        // The anonymous TypeToken subclass keeps the generic List<Course> type so Gson can build
        // the list.
        List<Course> resultList = GSONUtil.gson.fromJson(listJson, new TypeToken<List<Course>>() {
        }.getType());
        if (resultList != null && resultList.size() > 0) {
            refreshList(resultList);
        } else {
            // A null or empty result shows the empty view without touching the cache.
            emptyViewListener.showListEmptyView();
        }
    }

    @Override
    protected AbstractAdapterForAddHead<Course> getAdapter(BaseActivity activity, List<Course> list) {
        // A delete started by a row's long press comes back here once it succeeds, and the course
        // is removed from the cache and the list.
        adapter = new OrgCourseAdapter(activity, list, new CallBack<Course>() {
            @Override
            public void execute(Course course) {
                super.execute();
                notifyDataForDelete(course);
            }
        });
        return adapter;
    }


    public void notifyData(Course course) {
        if (course != null) {
            List<Course> list = DynamicManager.getOrgSquare();
            List<Course> courses = new ArrayList<>();
            // Upsert by id: an existing course is replaced where it stands, and a new one goes to
            // the front. With cached ids [1, 2], course 3 gives [3, 1, 2], while course 2 gives
            // [1, 2] holding the new copy of 2.
            boolean exists = false;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (course.getId() == list.get(i).getId()) {
                        list.set(i, course);
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    courses.add(course);
                }
                courses.addAll(list);
            } else {
                courses.add(course);
            }
            // The result is built in a separate list first because the cached list is cleared
            // before being refilled from it.
            DynamicManager.getOrgSquare().clear();
            DynamicManager.getOrgSquare().addAll(courses);
            // The adapter is refreshed with the new list, not with the cached one.
            adapter.refresh(courses);

        }
    }

    public void notifyDataForDelete(Course course) {
        if (course != null) {
            List<Course> list = DynamicManager.getOrgSquare();
            if (list != null) {
                // Only the first course with a matching id is removed; breaking right away avoids
                // stepping past the shifted indices.
                for (int i = 0; i < list.size(); i++) {
                    if (course.getId() == list.get(i).getId()) {
                        list.remove(i);
                        break;
                    }
                }
                // The adapter gets the cached list itself, now without the deleted course.
                adapter.refresh(list);
            }
        }
    }

    @Override
    public void toLoad() {
        new AbstractListDataBuffer<OrgCourseListRequest>() {

            @Override
            public boolean isCached() {
                // The cache counts as present when the shared course list is non-empty.
                return !EmptyUtils.isEmpty(DynamicManager.getOrgSquare());
            }

            @Override
            public void loadFromServerAndCache() {
                load(null);
            }

            @Override
            public void loadFromCache() {
                DataCache(DynamicManager.getOrgSquare());
            }

        }.loadCacheIfExist(activity, getRequest());
    }



    @Override
    protected void refreshList(List<Course> resultList) {
        // An empty page changes neither the cache nor the stored page number. Page 1 replaces the
        // cache and later pages append to it.
        if (!EmptyUtils.isEmpty(resultList)) {
            if (pageNum == 1) {
                DynamicManager.getOrgSquare().clear();
            }
            DynamicManager.getOrgSquare().addAll(resultList);
            super.refreshList(resultList);
            DynamicManager.setOrgCoursePageNum(pageNum);
        }
    }

    @Override
    protected OrgCourseListRequest getRequest() {
        OrgCourseListRequest requestBean = new OrgCourseListRequest();
        requestBean.setOrgId(AccountManager.getInstance().getUser().getOrganizationId());
        // After page 1, the id of the last cached course goes out as maxId; with the cache ending
        // at course id 57, the next request carries maxId 57.
        if (pageNum > 1) {
            List<Course> datas = DynamicManager.getOrgSquare();
            if (datas != null && datas.size() > 0)
                requestBean.setMaxId(datas.get(datas.size() - 1).getId());
        }
        requestBean.setPageNum(pageNum);
        return requestBean;
    }


}
