/*
 * Generic list fragment template that inflates fragment_list_view and keeps its holder. During
 * display setup it asks the subclass's abstract factory for a binding adapter around the holder's
 * list_view, then attaches an empty view that starts as a spinner, then calls the initViewContent
 * hook. Loading is lazy: each visibility change calls lazyLoad, which runs initDataAfterView only
 * while the fragment is visible and the list has no items. The load and item-click methods forward
 * to the adapter and do nothing while it does not exist yet.
 */
package com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.BaseListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.FragmentListViewHolder;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.widget.MyListView;

public abstract class BaseBindingListFragment<Bean, Request extends RequestBean> extends BaseAttachTitleActivityFragment {

    /**
     * Null until initViewDisplay runs initAdapter; isEmpty, load and setOnItemClickListener allow
     * for that, but setListeners does not.
     */
    private BaseListViewBindingAdapter<Bean, Request> bindingAdapter;

    protected FragmentListViewHolder viewHolder;

    /**
     * These five views are looked up inside the empty view by initEmptyView and stay null before
     * it runs.
     */
    ImageView fabuArticle;
    ImageView addCourse;
    RelativeLayout layoutColor;
    ProgressBar progressBar;
    TextView textView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs when the fragment is shown and when it is hidden; isEmptyAndVisible filters out
        // hidden calls and lists that already have rows.
        lazyLoad();
    }

    public void lazyLoad() {
        // isEmpty counts a null adapter as empty, so this can fire before initAdapter has run if
        // the hint arrives early.
        if (isEmptyAndVisible()) {
            initDataAfterView();
        }
    }

    protected boolean isEmptyAndVisible() {
        return isVisibleToUser && isEmpty();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_view;
    }

    @Override
    protected UnMixable initViewHolder() {
        viewHolder = getFragmentListViewHolder();
        return viewHolder;
    }

    protected FragmentListViewHolder getFragmentListViewHolder() {
        return new FragmentListViewHolder();
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();
        initAdapter();
        initEmptyView();
        initViewContent();
    }

    private void initAdapter() {
        bindingAdapter = getListViewBindingAdapter(activity, viewHolder.list_view);
    }

    private void initEmptyView() {
        View emptyView = getEmptyView();
        progressBar = (ProgressBar) emptyView.findViewById(R.id.list_progress);
        textView = (TextView) emptyView.findViewById(R.id.list_empty);
        fabuArticle = (ImageView) emptyView.findViewById(R.id.img_fabu_article);
        addCourse = (ImageView) emptyView.findViewById(R.id.img_add_course);
        layoutColor= (RelativeLayout) emptyView.findViewById(R.id.layout_color);
        // The empty view starts in the loading state, with the spinner shown and the text hidden,
        // until a subclass switches it.
        showEmptyProgressBar();
        // setEmptyView makes the list show this view instead of rows whenever its adapter has no
        // items.
        viewHolder.list_view.setEmptyView(emptyView);
    }

    protected void showEmptyProgressBar() {
        textView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    protected void showEmptyTextView() {
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
    }

    protected void showArticleEmptyText() {
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        // Leaves addCourse and the empty text hidden and tints the background.
        fabuArticle.setVisibility(View.VISIBLE);
        layoutColor.setBackgroundColor(activity.getResources().getColor(R.color.common_transparent_black));
    }
    protected void showCourseEmptyText(){
        // Unlike showArticleEmptyText, this keeps the empty text visible next to the course image.
        showEmptyTextView();
        layoutColor.setBackgroundColor(activity.getResources().getColor(R.color.common_transparent_black));
        addCourse.setVisibility(View.VISIBLE);
    }

    private View getEmptyView() {
        // Inflated with no parent, so each call builds a new view tree.
        return View.inflate(activity, getEmptyViewLayout(), null);
    }

    /**
     * A layout that overrides this needs list_progress and list_empty; the image views and
     * layout_color are used only by the article and course variants.
     */
    protected int getEmptyViewLayout() {
        return R.layout.layout_empty_view;
    }

    protected void initViewContent() {
    }

    public boolean isEmpty() {
        return bindingAdapter==null || bindingAdapter.isEmpty();
    }

    public void load(BaseActivity activity) {
        if (bindingAdapter != null) {
            bindingAdapter.load(activity);
        }
    }

    public void setListeners() {
        // Needs initAdapter to have run first, because there is no null check here.
        bindingAdapter.setListeners();
    }

    protected void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (bindingAdapter != null) {
            bindingAdapter.setOnItemClickListener(listener);
        }
    }

    public interface ListEmptyViewListener {
        void showListEmptyView();
    }

    protected MyListView getListView() {
        // Returns null before initViewHolder has created the holder.
        return viewHolder == null ? null : viewHolder.list_view;
    }

    /**
     * @param listView 注意：该参数是从Holder中拿出，为防止非一致情况，建议在用的时候从Holder中取
     */
    protected abstract BaseListViewBindingAdapter<Bean, Request> getListViewBindingAdapter(BaseActivity host, MyListView listView);
}
