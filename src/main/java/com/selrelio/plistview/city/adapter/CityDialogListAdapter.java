/*
 * Adapter for a dialog list that shows one row per Area, with the area name as the row's text. The
 * base adapter asks getItemViewLayout for the row layout and getItemViewHolder for a fresh holder,
 * then calls the holder's setData for each position.
 */
package com.selrelio.plistview.city.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.selrelio.plistview.city.bussiness.Area;

import java.util.List;

public class CityDialogListAdapter extends AbstractAdapterForAddHead<Area> {
	public CityDialogListAdapter(Context context, List<Area> dataList) {
		super(context, dataList);
	}

	@Override
	protected int getItemViewLayout(int viewType) {
		return R.layout.city_item_dialog;
	}

	@Override
	protected BaseAdapterViewHolder<Area> getItemViewHolder(int viewType) {
		return new ViewHolder();
	}

	class ViewHolder extends BaseAdapterViewHolder<Area> {
		TextView tv_item;

		@Override
		public void setData(Area bean, int position) {
			// The text comes from the adapter's own item at this position, not from the bean
			// argument, so the row shows whatever getItem returns for that index.
			tv_item.setText(CityDialogListAdapter.this.getItem(position).getAreaName());
		}
	}
}
