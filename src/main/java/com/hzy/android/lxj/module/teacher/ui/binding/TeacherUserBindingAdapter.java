/*
 * Loads pages of TeacherUsers groups and shows them with TeacherUserAdapter. onGetResultListJson
 * parses the JSON array with Gson, stores the parsed page in result, and then either refreshes the
 * list or shows the empty view. getRequest then uses the last group of that stored page to set
 * maxId for the next page.
 */
package com.hzy.android.lxj.module.teacher.ui.binding;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.module.common.bean.bussiness.TeacherUsers;
import com.hzy.android.lxj.module.teacher.ui.adapter.TeacherUserAdapter;
import com.hzy.android.lxj.module.teacher.ui.request.TeacherUsersRequest;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.lang.reflect.Type;
import java.util.List;

public class TeacherUserBindingAdapter extends SimpleListViewBindingAdapter<TeacherUsers, TeacherUsersRequest> {
    private BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener;
    /**
     * Holds only the most recently parsed page and is replaced on every response, including null
     * or empty ones.
     */
    private List<TeacherUsers> result;

    public TeacherUserBindingAdapter(BaseActivity activity, MyListView listView, BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener) {
        super(activity, listView);
        this.listEmptyViewListener = listEmptyViewListener;
    }

    @Override
    protected void onGetResultListJson(String listJson) {
        Type type = new TypeToken<List<TeacherUsers>>() {
        }.getType();


        List<TeacherUsers> teacherUserses = GSONUtil.gson.fromJson(listJson, type);
        // Stored before the empty check, so after an empty page, a request past page one carries
        // no maxId.
        result = teacherUserses;

        // On a null or empty page refreshList is skipped and only the empty-view listener runs.
        if (teacherUserses != null && teacherUserses.size() > 0) {
            refreshList(teacherUserses);
        } else {
            listEmptyViewListener.showListEmptyView();
        }


    }

    @Override
    protected AbstractAdapterForAddHead<TeacherUsers> getAdapter(BaseActivity activity, List<TeacherUsers> listData) {
        return new TeacherUserAdapter(activity, listData);
    }

    @Override
    protected TeacherUsersRequest getRequest() {

        TeacherUsersRequest request = new TeacherUsersRequest();
        request.setPageNum(pageNum);
        if (pageNum > 1 && result != null && result.size() > 0) {
            // For example, if the last page ended with a group whose maxId is 57, the next request
            // sends maxId 57. Page 1 starts from the top, with no maxId.
            request.setMaxId(result.get(result.size() - 1).getMaxId());
        }
        return request;
    }

}
