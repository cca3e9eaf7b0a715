/*
 * Turns a list of LabelBean into TextView labels inside a ViewGroup. For each bean it inflates
 * R.layout.widget_label_item, gives it FlowLayout.LayoutParams with 10-pixel margins, sets the
 * bean's name as text and its id as tag, attaches the listener if there is one, and adds the view.
 * The shared getInstance object has no listener; since the listener can only be given to the
 * constructor, callers that need one create their own builder, as LabelUtil does.
 */
package com.hzy.android.lxj.toolkit.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.LabelBean;
import com.hzy.android.lxj.toolkit.widget.FlowLayout;

import java.util.List;

/**
 * 标签构建器
 */
public class LabelBuilder {
    private static LabelBuilder instance;
    private View.OnClickListener listener;

    public LabelBuilder() {
    }

    public LabelBuilder(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static LabelBuilder getInstance() {
        if (instance == null) {
            instance = new LabelBuilder();
        }
        return instance;
    }

    public void inflateLabels(Context context, List<LabelBean> labelBeans, ViewGroup layout) {
        // The layout is cleared before the null check, so a null list leaves it empty rather than
        // unchanged.
        layout.removeAllViews();
        if (labelBeans != null) {
            for (LabelBean labelBean : labelBeans) {
                inflateLabel(context, layout, labelBean);
            }
        }
    }

    public void inflateLabel(Context context, ViewGroup layout, LabelBean labelBean) {
        TextView tv = initLabelView(context);
        // Without a listener the label gets no click handler at all.
        if (listener != null) {
            tv.setOnClickListener(listener);
        }
        //init data
        initLabelData(labelBean, tv);
        addLabel(layout, tv);
    }

    /**
     * 生成labelView
     *
     * @return
     */
    private TextView initLabelView(Context context) {
        // Inflating with a null root ignores the root LayoutParams of widget_label_item, which is
        // why they are set in code right after.
        TextView tv = (TextView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.widget_label_item, null);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dp, so the gap between labels looks smaller on denser
        // screens.
        layoutParams.setMargins(10, 10, 10, 10);
        tv.setLayoutParams(layoutParams);
        return tv;
    }

    /**
     * 初始化标签数据
     *
     * @param labelBean
     * @param tv
     */
    private void initLabelData(LabelBean labelBean, TextView tv) {
        tv.setText(labelBean.getName());
        // Storing the id as the tag lets one shared click listener find out which label was tapped
        // by calling getTag().
        tv.setTag(labelBean.getId());
    }

    /**
     * 向labels布局中 添加 LabelView
     *
     * @param labels
     * @param tv
     */
    private void addLabel(ViewGroup labels, TextView tv) {
        labels.addView(tv);
    }
}
