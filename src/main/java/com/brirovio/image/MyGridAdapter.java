/*
 * Turns a list of URL strings into grid cells, each holding one ImageView. The adapter calls
 * ViewHolder.setData for each item. A null entry gives an invisible cell, and isEnabled applies
 * the same null test, so blank cells take no clicks. Real URLs are passed to ViewUtils.setContent.
 */
package com.brirovio.image;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapter;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

/**
 * One image cell per URL; a null URL is a blank cell that cannot be clicked.
 */
public class MyGridAdapter extends AbstractAdapter<String> {

    public MyGridAdapter(List<String> urls, FragmentActivity activity) {
        super(activity, urls);
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position) != null;
    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.picker_grid_image_item;
    }

    @Override
    protected BaseAdapterViewHolder<String> getItemViewHolder(int viewType) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseAdapterViewHolder<String> {
        ImageView iv_grid_image;

        @Override
        public void setData(String url, int position) {
            if (url == null) {
                // Clearing the drawable keeps a reused cell view from showing the image of the
                // item it held before.
                iv_grid_image.setImageDrawable(null);
                iv_grid_image.setVisibility(View.INVISIBLE);
            } else {
                // A cell hidden for a null item may later be reused for a URL, so it is made
                // visible again each time.
                iv_grid_image.setVisibility(View.VISIBLE);
                ViewUtils.getInstance().setContent(iv_grid_image, url);
            }
        }
    }
}
