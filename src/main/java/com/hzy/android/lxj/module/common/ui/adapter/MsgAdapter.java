/*
 * Shows system messages in the item_message_system layout, marking unread ones and greying read
 * ones. The message status doubles as the Android view type, so the list keeps a separate recycle
 * pool per status, while the layout and holder are the same for every type. The activity passed in
 * serves both as the base adapter's context and as the source of colour resources in the holder.
 */
package com.hzy.android.lxj.module.common.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Msg;
import com.hzy.android.lxj.module.common.bean.enums.MsgType;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.FormatUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.Date;
import java.util.List;

import butterknife.InjectView;

/**
 * 消息适配器
 * 
 * 
 */
public class MsgAdapter extends AbstractAdapterForAddHead<Msg> {

    private BaseActivity activity;

    public MsgAdapter(BaseActivity activity, List<Msg> list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.item_message_system;
    }

    /* 设置多状态的条目个数 */
    @Override
    public int getViewTypeCount() {
        // The list needs each getItemViewType result to fall between zero and this count minus
        // one.
        return MsgType.values().length;
    }

    /* 获取每个条目的布局的状态  --状态码 */
    @Override
    public int getItemViewType(int position) {
        Msg msg = getItem(position);
        // Status 0 (unread) gives type 0 and status 1 (read) gives type 1; since rows are reused
        // only within a type, the marker and grey colours set in setData never pass from a read
        // row to an unread one.
        return msg.getStatus();
    }

    @Override
    protected BaseAdapterViewHolder<Msg> getItemViewHolder(int viewType) {

        return new AdapterViewHolder();
    }

    /**
     * 单状态的Holder---只有一个布局
     * 
     * 
     */
    private class AdapterViewHolder extends BaseAdapterViewHolder<Msg> {

        @InjectView(R.id.tv_msg_unread)
        ImageView tv_msg_unread;
        @InjectView(R.id.tv_msg_content)
        TextView tv_msg_content;
        @InjectView(R.id.tv_msg_time)
        TextView tv_msg_time;

        @Override
        public void setData(Msg bean, int position) {
            ViewUtils viewUtils = ViewUtils.getInstance();
            viewUtils.setContent(tv_msg_content, bean.getContent());
            setTime(bean.getCreateTime());
            //是否已读：0未读 1已读
            if (bean.getStatus() == 0) {
                tv_msg_unread.setVisibility(View.VISIBLE);
            } else {
                tv_msg_content.setTextColor(activity.getResources().getColor(R.color.common_font_dull_grey));
                tv_msg_time.setTextColor(activity.getResources().getColor(R.color.common_font_dull_grey));
            }
        }

        /**
         * Leaves the time text untouched when getDate returns null for the string.
         */
        protected void setTime(String createTime) {
            Date date = FormatUtils.DateFormatUtils.getDate(createTime);
            if (date != null) {
                ViewUtils.getInstance().setContent(tv_msg_time, FormatUtils.DateFormatUtils.getString(date));
            }

        }

    }

}
