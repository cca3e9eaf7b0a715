/*
 * Binds a list of Comment beans to rows of the item_comment layout under the head-capable base
 * adapter. The base adapter asks for a layout and a holder per view type, and both answers ignore
 * the type, so every row is alike; the holder's setData fills avatar, nickname, formatted time and
 * text from one bean.
 */
package com.hzy.android.lxj.module.common.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Comment;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.FormatUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.Date;
import java.util.List;

import butterknife.InjectView;

/**
 * 评论
 * 
 */
public class CommentAdapter extends AbstractAdapterForAddHead<Comment> {

    public CommentAdapter(Context context, List<Comment> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.item_comment;
    }

    @Override
    protected BaseAdapterViewHolder<Comment> getItemViewHolder(int viewType) {
        return new AdapterViewHolder();
    }

    class AdapterViewHolder extends BaseAdapterViewHolder<Comment> {

        @InjectView(R.id.parent_head)
        ImageView parent_head;
        @InjectView(R.id.parent_name)
        TextView parent_name;
        @InjectView(R.id.parent_time)
        TextView parent_time;
        @InjectView(R.id.parent_content)
        TextView parent_content;

        @Override
        public void setData(Comment bean, int position) {
            if (bean != null) {
                ViewUtils viewUtils = ViewUtils.getInstance();
                // Resets the avatar to the placeholder before loading so a recycled row does not
                // keep the previous commenter's picture; the same drawable is also passed as the
                // load fallback.
                parent_head.setImageResource(R.drawable.icon_profile);
                viewUtils.setContent(parent_head, bean.getHead(), R.drawable.icon_profile);
                viewUtils.setContent(parent_name, bean.getNickname());

                // The raw createtime string is parsed to a Date and then rendered again by the
                // shared date formatter.
                Date date = FormatUtils.DateFormatUtils.getDate(bean.getCreatetime());
                viewUtils.setContent(parent_time, FormatUtils.DateFormatUtils.getString(date));

                viewUtils.setContent(parent_content, bean.getContent());
            }

        }

    };

}
