/*
 * Builds an expandable list fragment on the attached-title template: it inflates a fixed layout,
 * binds a FragmentExpandableListViewHolder, and asks the subclass for a binding adapter tied to
 * that list during display setup. Loading is delegated to the adapter, and each visibility hint
 * reruns initDataAfterView while the fragment is visible and the adapter is missing or empty.
 */
package com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.expandable;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.expandable.BaseExpandableListBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.FragmentExpandableListViewHolder;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.widget.MyExpandableListView;

/**
 * <p>
 * 说明：可扩展的ListView(双层ListView)
 * </p>
 */
public abstract class BaseBindingExpandableListFragment<GROUP, CHILD, Request extends RequestBean> extends BaseAttachTitleActivityFragment
{

    private BaseExpandableListBindingAdapter<GROUP, CHILD, Request> bindingAdapter;
    /**
     * Kept here with the concrete holder type; initViewHolder stores the same object in this field
     * and, through its return value, in the inherited one.
     */
    protected FragmentExpandableListViewHolder viewHolder;

    /**
     * 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change after initialisation, so each hint re-checks whether data still
        // needs loading.
        lazyLoad();
    }

    public void lazyLoad()
    {
        if (isEmptyAndVisible())
        {
            initDataAfterView();
        }
    }

    protected boolean isEmptyAndVisible()
    {
        // Before display setup the adapter is null, which isEmpty reports as empty, so an early
        // visible hint also runs initDataAfterView; load then does nothing because it skips a null
        // adapter.
        return isVisibleToUser && isEmpty();
    }

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder)
    {
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_expandable_list_view;
    }

    @Override
    protected UnMixable initViewHolder()
    {
        viewHolder = getFragmentListViewHolder();
        return viewHolder;
    }

    protected FragmentExpandableListViewHolder getFragmentListViewHolder()
    {
        return new FragmentExpandableListViewHolder();
    }

    @Override
    protected void initViewDisplay()
    {
        super.initViewDisplay();
        initAdapter();
        initViewContent();
    }

    private void initAdapter()
    {
        // Runs inside initViewDisplay, after view injection, so the list view passed here is
        // already bound.
        bindingAdapter = getListViewBindingAdapter(activity, viewHolder.expandable_list_view);
    }

    protected void initViewContent()
    {
    }

    protected abstract BaseExpandableListBindingAdapter<GROUP, CHILD, Request> getListViewBindingAdapter(BaseActivity activity, MyExpandableListView listView);

    public boolean isEmpty()
    {
        return bindingAdapter == null || bindingAdapter.isEmpty();
    }

    public void load(BaseActivity activity)
    {
        if (bindingAdapter != null)
        {
            bindingAdapter.load(activity);
        }
    }

    protected MyExpandableListView getListView()
    {
        return viewHolder == null ? null : viewHolder.expandable_list_view;
    }
}
