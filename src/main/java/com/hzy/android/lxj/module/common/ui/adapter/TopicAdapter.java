/*
 * Lists topics as rows of item_topic, each an image and a name; the one layout and holder serve
 * every view type.
 */
package com.hzy.android.lxj.module.common.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Topic;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

import butterknife.InjectView;

/**
 * 专题
 * 
 */
public class TopicAdapter extends AbstractAdapterForAddHead<Topic> {

    public TopicAdapter(Context context, List<Topic> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.item_topic;
    }

    @Override
    protected BaseAdapterViewHolder<Topic> getItemViewHolder(int viewType) {
        return new AdapterViewHolder();
    }

    class AdapterViewHolder extends BaseAdapterViewHolder<Topic> {

        @InjectView(R.id.iv_imgs)
        ImageView iv_imgs;
        @InjectView(R.id.tv_name)
        TextView tv_name;

        @Override
        public void setData(Topic bean, int position) {
            ViewUtils viewUtils = ViewUtils.getInstance();
            // imagedefault is handed to the setter as the fallback picture for the topic's image
            // reference; unlike the comment avatar, the view is not reset to it before the call.
            viewUtils.setContent(iv_imgs, bean.getImgs(), R.drawable.imagedefault);
            viewUtils.setContent(tv_name, bean.getName());

        }

    };

}
