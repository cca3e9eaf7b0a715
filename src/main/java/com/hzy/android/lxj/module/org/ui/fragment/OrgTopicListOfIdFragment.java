/*
 * Shows a list of articles tied to one id, using a list layout without its own title bar and
 * putting a name from the launching intent into the activity title. initDataBeforeView copies the
 * name and id from the intent extras into fields. initActivityTitle and the binding adapter's
 * getId override then read those fields, so the extras must be read before either runs. When the
 * list has nothing to show, the empty-view callback hands off to the base class's empty text view.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.request.TopicListOfIdRequest;
import com.hzy.android.lxj.module.org.ui.binding.TopicBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.FragmentListViewHolder;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

public class OrgTopicListOfIdFragment extends SimpleBindingListFragment<Article, TopicListOfIdRequest>
        implements BaseBindingListFragment.ListEmptyViewListener {


    /**
     * Created once with the fragment, and getFragmentListViewHolder returns this same instance on
     * each call.
     */
    private FragmentListViewHolder viewHolder = new FragmentListViewHolder();
    /**
     * Null until initDataBeforeView runs, and also null if the intent carries no "string_extra".
     */
    private String topicName;
    /**
     * Read by the anonymous adapter's getId on each call, so the adapter sees whatever value the
     * field holds at that moment.
     */
    private int mId;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_view_no_title;
    }

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setContent(activityTitleViewHolder.tv_head_title, topicName);
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_left);
    }

    @Override
    protected void initDataBeforeView() {
        topicName = activity.getIntent().getStringExtra("string_extra");
        // A missing "id_extra" gives the default 0, which the adapter then receives from getId.
        mId = activity.getIntent().getIntExtra("id_extra",0);
    }

    @Override
    protected FragmentListViewHolder getFragmentListViewHolder() {
        return viewHolder;
    }

    @Override
    protected SimpleListViewBindingAdapter<Article, TopicListOfIdRequest> getListViewBindingAdapter(BaseActivity activity,
                                                                                                   MyListView listView) {
        // The anonymous subclass only overrides getId. The fragment itself, which implements the
        // empty-view listener, is passed as the third argument.
        return new TopicBindingAdapter(activity, listView, this) {

            @Override
            protected int getId() {
                return mId;
            }
        };
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Called through BaseBindingListFragment.ListEmptyViewListener, and only switches to the base
     * class's empty text view.
     */
    @Override
    public void showListEmptyView() {
        showEmptyTextView();
    }
}
