/*
 * A single-line edit screen that sets the activity title from a subclass resource and shows a tip
 * under the field. Before submitting, it rejects input longer than the subclass's limit, then
 * defers to the parent's checks. On a successful submit it shows a success toast and then runs the
 * parent's handling.
 */
package com.hzy.android.lxj.common.fragment;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.response.ResponseBean;
import com.hzy.android.lxj.toolkit.ui.fragment.template.text.SingleLineEditTextSubmitTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.ResourceUtils;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.value.StringUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

/**
 * 通用的单行修改界面
 */
public abstract class CommonModifyFragment<RESPONSE extends ResponseBean> extends SingleLineEditTextSubmitTitleActivityFragment<RESPONSE> {

    /**
     * Read once while fields are initialized, which happens before any subclass constructor body
     * runs, so getLength must not rely on subclass state set there; 0 turns the length check off.
     */
    private final int length = getLength();

    protected abstract int getLength();

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        super.initActivityTitle(activityTitleViewHolder);
        ViewUtils.getInstance().setContent(activityTitleViewHolder.tv_head_title, getTitleResId());
    }

    public abstract int getTitleResId();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_single_text;
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();
        ViewUtils.getInstance().setContent(viewHolder.tv_tips, getTips());
    }

    /**
     * 判断输入内容是否正确
     *
     * @return 编辑框中的内容是否含有错误
     */
    @Override
    protected boolean hasInputError() {
        // Example: with length 10, an 11-character entry shows the tip and returns true; the
        // parent's checks run only when this check passes.
        if (length != 0 && StringUtils.getString(viewHolder.edit_text).length() > length) {
            ToastUtil.showMessage(getTips());
            return true;
        }

        return super.hasInputError();
    }

    protected String getTips() {
        // The limit is passed as the format argument of the tip string, so the same text is used
        // under the field and in the rejection toast.
        return ResourceUtils.getInstance().getString(R.string.tips_modify_baby_name, length);
    }

    @Override
    protected void onSubmitSuccess(RESPONSE responseBean, String responseJson) {
        ToastUtil.showMessage(R.string.tips_modify_success);
        super.onSubmitSuccess(responseBean, responseJson);
    }
}
