/*
 * Screen titled 通讯录 that lists the device contacts from Utils.getContacts and, when one is tapped,
 * sets it as an OK result and closes, so the caller that started it for a result receives the
 * chosen contact.
 */
package com.hzy.android.lxj.module.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Contact;
import com.hzy.android.lxj.module.common.ui.adapter.ContactsAdapter;
import com.hzy.android.lxj.module.org.ui.activity.OrgEditCourseActivity;
import com.hzy.android.lxj.toolkit.ui.activity.template.BaseTitleActivity;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.Utils;

import java.util.List;

/**
 * 
* 此类描述的是：通讯录列表，选中联系人后返回
 */
public class ContactsListActivity extends BaseTitleActivity{

	
	private ContacesViewHolder viewHolder = new ContacesViewHolder();
	
	@Override
	protected int getLayoutResId() {
		return R.layout.contacts_list;
	}

	@Override
	protected TitleViewHolder initViewHolder() {
		return viewHolder;
	}
	
	@Override
	protected void initViewDisplayHead() {
		viewHolder.tv_head_title.setText("通讯录");

		viewHolder.iv_nav_left.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initViewDisplayBody() {
		super.initViewDisplayBody();
		// Kept final so the click listener indexes the same list the adapter shows; a row's
		// position therefore maps straight to its contact.
		final List<Contact> contacts = Utils.getContacts(activity);
		ContactsAdapter contactsAdapter = new ContactsAdapter(activity, contacts);
		viewHolder.contacts_course_list.setAdapter(contactsAdapter);
		viewHolder.contacts_course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				System.out.println("position "+position);
				// OrgEditCourseActivity only serves as the intent's component here; the intent is
				// handed back through setResult, not started.
				Intent intent = new Intent(activity, OrgEditCourseActivity.class);
				// The selected contact is returned under "bean_extra", as a Serializable.
				intent.putExtra("bean_extra",contacts.get(position));
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		});
	}

	class ContacesViewHolder extends TitleViewHolder {

		private ListView contacts_course_list;

	}
	
}
