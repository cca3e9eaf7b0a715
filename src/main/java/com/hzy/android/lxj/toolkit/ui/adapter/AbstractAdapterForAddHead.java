/*
 * List adapter that maps list-view positions, which count header rows, to indexes in its data
 * list.
 */
package com.hzy.android.lxj.toolkit.ui.adapter;

import android.content.Context;

import com.hzy.android.lxj.toolkit.utils.GPValues;

import java.util.List;

public abstract class AbstractAdapterForAddHead<T> extends AbstractAdapter<T>{

	public AbstractAdapterForAddHead(Context context, List<T> list) {
		super(context, list);
	}

    public AbstractAdapterForAddHead(Context context) {
        super(context);
    }

    public T getItemBean(int position){
        // Positions at or below zero fall back to item 0; for example position LIST_VIEW_HEAD_SIZE
        // + 2 maps to index 2.
        return position <= 0 ? getItem(0) : super.getItem(getPosition(position));
    }

    public int getPosition(int position) {
        return position - GPValues.LIST_VIEW_HEAD_SIZE;
    }
}
