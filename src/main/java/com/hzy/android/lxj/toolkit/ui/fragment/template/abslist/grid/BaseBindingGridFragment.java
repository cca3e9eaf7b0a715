/*
 * Builds a grid fragment on the attached-title template: it inflates a fixed grid layout, binds a
 * FragmentGridViewHolder, and obtains from the subclass a SimpleGridViewBindingAdapter tied to the
 * grid during display setup. The adapter owns loading and listener setup, and each visibility hint
 * reruns initDataAfterView while the fragment is visible and the adapter is absent or empty.
 */
package com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.grid;

import android.widget.AdapterView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.grid.BaseGridViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.grid.SimpleGridViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.FragmentGridViewHolder;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.widget.MyGridView;

public abstract class BaseBindingGridFragment<Bean, Request extends BaseListRequestBean> extends BaseAttachTitleActivityFragment
{

    private BaseGridViewBindingAdapter<Bean, Request> bindingAdapter;
    /**
     * Same object that initViewHolder also stores in the inherited holder field, kept here with
     * its concrete type.
     */
    protected FragmentGridViewHolder viewHolder;

    /**
     * 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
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
        // An adapter not yet created counts as empty, so a hint received before display setup also
        // passes this check.
        return isVisibleToUser && isEmpty();
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_grid_view;
    }

    @Override
    protected UnMixable initViewHolder()
    {
        viewHolder = getFragmentGridViewHolder();
        return viewHolder;
    }

    protected FragmentGridViewHolder getFragmentGridViewHolder()
    {
        return new FragmentGridViewHolder();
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
        // Called after view injection, so grid_view is already bound when the adapter is built.
        bindingAdapter = getBindingAdapter(activity, viewHolder.grid_view);
    }

    protected void initViewContent()
    {
    }

    protected abstract SimpleGridViewBindingAdapter<Bean, Request> getBindingAdapter(BaseActivity activity, MyGridView gridView);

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

    public void setListeners()
    {
        // Expects the adapter created in initViewDisplay to exist.
        bindingAdapter.setListeners();
    }

    protected void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        // Checks only the grid view; the holder itself must already exist, which holds once
        // initViewHolder has run.
        if (viewHolder.grid_view != null)
        {
            viewHolder.grid_view.setOnItemClickListener(listener);
        }
    }

    protected MyGridView getGridView()
    {
        return viewHolder == null ? null : viewHolder.grid_view;
    }


}
