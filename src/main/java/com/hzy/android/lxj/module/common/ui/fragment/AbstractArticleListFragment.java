/*
 * Base for list screens of Article items that draw their title bar from views held in the
 * fragment's own list holder. Subclasses choose the request type and supply the article binding
 * adapter. The title defaults to the home title and changes when getTitleResId is overridden.
 * getFragmentListViewHolder creates the holder and stores it in a field, and initViewContent reads
 * that field, so the holder must be requested before view content is initialised.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.ui.binding.AbstractArticleBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.FragmentListViewHolder;
import com.hzy.android.lxj.toolkit.widget.MyListView;

public abstract class AbstractArticleListFragment<Request extends BaseListRequestBean>
        extends SimpleBindingListFragment<Article, Request> {
    private ListViewHolder viewHolder;


    @Override
    protected FragmentListViewHolder getFragmentListViewHolder() {
        // Each call builds a new holder and overwrites the field, so initTitle always works on the
        // holder returned most recently.
        viewHolder = new ListViewHolder();
        return viewHolder;
    }

    @Override
    protected void initViewContent() {
        super.initViewContent();

        initTitle(viewHolder);
    }

    public void initTitle(ListViewHolder titleViewHolder) {
        titleViewHolder.tv_head_title.setText(getTitleResId());
        // INVISIBLE hides the left button but still reserves its space in the layout, unlike GONE.
        titleViewHolder.iv_nav_left.setVisibility(View.INVISIBLE);
    }

    protected int getTitleResId() {
        return R.string.title_home;
    }

    /**
     * Narrows the return type, so every subclass must return an article binding adapter typed to
     * the same request as the fragment.
     */
    @Override
    protected abstract AbstractArticleBindingAdapter<Request> getListViewBindingAdapter(BaseActivity activity,
                                                                                        MyListView listView);


    public class ListViewHolder
            extends FragmentListViewHolder {
        public View ly_head;
        public ImageButton iv_nav_left;
        public TextView tv_head_title; //nav_center
        public ImageButton iv_nav_right;
        public TextView tv_nav_right;
        public ImageButton iv_nav_right2;
    }
}
