package com.hzy.android.lxj.toolkit.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list that it shares with the caller (the list is kept, not copied). Each row is
 * inflated from getItemViewLayout, its views are injected into the holder from
 * getItemViewHolder, and the holder gets each row's data. add, addAll, remove and refresh notify
 * the view themselves.
 */
public abstract class AbstractAdapter<T> extends BaseAdapter {

    protected Context context;

    private List<T> list;

    public AbstractAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public AbstractAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void add(T item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents of the shared list with newList's; the same list only notifies.
     */
    public void refresh(List<T> newList) {
        if (newList != list) {
            list.clear();
            if (newList != null) {
                list.addAll(newList);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterViewHolder<T> holder;
        if (convertView == null) {
            int viewType = getItemViewType(position);
            convertView = LayoutInflater.from(context).inflate(getItemViewLayout(viewType), parent, false);
            holder = getItemViewHolder(viewType);
            ViewUtils.getInstance().viewInject(convertView, holder);
            holder.setFixedData();
            convertView.setTag(holder);
        } else {
            holder = (BaseAdapterViewHolder<T>) convertView.getTag();
        }
        holder.setData(getItem(position), position);
        return convertView;
    }

    /**
     * The row layout for a view type.
     */
    protected abstract int getItemViewLayout(int viewType);

    /**
     * A new holder for a row of a view type.
     */
    protected abstract BaseAdapterViewHolder<T> getItemViewHolder(int viewType);
}
