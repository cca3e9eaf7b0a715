/*
 * Lets a parent comment on a target whose id comes from the hosting activity's intent.
 * initDataBeforeView reads the id, and onRight2Click refuses blank text and then sends a request
 * built from that id and the edit text. In onNormal the same id goes back to the caller with
 * RESULT_OK and the activity finishes, so the id field links reading the intent, building the
 * request and answering the caller.
 */
package com.hzy.android.lxj.module.parent.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.module.common.bean.bussiness.Comment;
import com.hzy.android.lxj.module.parent.bean.request.ParentCommentRequest;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public class ParentCommentFragment extends BaseAttachTitleActivityFragment {

	private FragmentViewHolder viewHolder = new FragmentViewHolder();

	@Override
	public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
		// Shows the back icon, the comment title and the second right icon that acts as the submit
		// button.
		ViewUtils instance = ViewUtils.getInstance();
		instance.setVisible(activityTitleViewHolder.iv_nav_left);
		instance.setContent(activityTitleViewHolder.tv_head_title, R.string.title_comment);
		instance.setVisible(activityTitleViewHolder.iv_nav_right2);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_comment;
	}

	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();
		// Defaults to 0 when the intent has no id extra, so the request would then target id 0.
		id = activity.getIntent().getIntExtra("id_extra", 0);
	}

	@Override
	protected void initDataAfterView() {
		super.initDataAfterView();
	}

	@Override
	protected UnMixable initViewHolder() {
		return viewHolder;
	}

	@Override
	public void onRight2Click(View view) {
		super.onRight2Click(view);
		// Whitespace-only text counts as empty; e.g. "  " trims to "" and stops here with a toast.
		if (viewHolder.comment_edit_text.getText() == null || viewHolder.comment_edit_text.getText().toString().trim().equals("")) {
			ToastUtil.showMessage(R.string.messege_comment_null);
			return;
		}
		new BaseAsyncHttpTask<Comment>(activity) {
			@Override
			public void onNormal(Comment bean, String responseJson) {
				super.onNormal(bean, responseJson);
				final Intent intent = new Intent();
				intent.putExtra("id_extra", ParentCommentFragment.this.id);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		}.send(getParentCommentRequest());
	}

	int id;

	private RequestBean getParentCommentRequest() {
		final ParentCommentRequest request = new ParentCommentRequest();
		request.setTargetId(id);
		// Sends the text as typed; trim is used only for the blank check.
		request.setContent(viewHolder.comment_edit_text.getText().toString());
		request.setTargetType(1);
		return request;
	}

	class FragmentViewHolder implements UnMixable {
		EditText comment_edit_text;
	}
}
