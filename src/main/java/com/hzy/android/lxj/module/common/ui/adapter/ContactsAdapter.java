/*
 * Shows contacts as rows of contacts_list_item, each with a name and a mobile number; the base
 * adapter requests the layout and a holder, and both ignore the view type, so all rows share one
 * layout.
 */
package com.hzy.android.lxj.module.common.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Contact;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.InjectView;

/**
 * 机构/学员 老师列表
 * 
 *
 */
public class ContactsAdapter extends AbstractAdapterForAddHead {	
	private List<Contact> data = new ArrayList<Contact>();
	
	public ContactsAdapter(Context context,List list) {
		super(context, list);
		this.data = list;
	}
	 
	
	class ContactsAdapterViewHolder extends BaseAdapterViewHolder<Contact> {
		
		@InjectView(R.id.contacts_name)
		TextView contacts_name;
		@InjectView(R.id.contacts_phone)
		TextView contacts_phone;
		
		@Override
		public void setData(final Contact bean, final int position) {
			
			contacts_name.setText(bean.getName());
			contacts_phone.setText(bean.getMobile());
		}

	}

	@Override
	protected BaseAdapterViewHolder getItemViewHolder(int viewType) {
		 
		return new ContactsAdapterViewHolder();
	}

	@Override
	protected int getItemViewLayout(int viewType) {
		 
		return R.layout.contacts_list_item;
	}
	

}
