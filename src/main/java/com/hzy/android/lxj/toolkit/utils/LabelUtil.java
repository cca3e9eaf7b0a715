/*
 * Shows LabelBean labels in a FlowLayout by delegating to LabelBuilder. Without a listener it
 * reuses the shared builder; with one it builds a new LabelBuilder, because the listener can only
 * be set through that class's constructor. Apart from its own lazily created instance it keeps no
 * state.
 */
package com.hzy.android.lxj.toolkit.utils;

import android.content.Context;
import android.view.View;

import com.hzy.android.lxj.module.common.bean.bussiness.LabelBean;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.widget.FlowLayout;

import java.util.LinkedList;
import java.util.List;

public class LabelUtil {
    private static LabelUtil instance;

    public static LabelUtil getInstance() {
        if (instance == null) {
            instance = new LabelUtil();
        }
        return instance;
    }


    /**
     * 构建标签名称list
     *
     * @param labelBeanList
     * @return
     */
    private List<String> generateLabelList(List<LabelBean> labelBeanList) {
        // Returns null, not an empty list, when the input is null or empty; otherwise the names
        // come back in input order.
        List<String> labelNames = null;
        if (EmptyUtils.isEmpty(labelBeanList)) {
            return labelNames;
        }
        labelNames = new LinkedList<>();
        for (LabelBean labelBean : labelBeanList
                ) {
            labelNames.add(labelBean.getName());
        }
        return labelNames;
    }


    /**
     * 直接一个一个显示完
     *
     * @param context
     * @param labelBeans
     * @param layout
     */
    public void showLabels(Context context, List<LabelBean> labelBeans, FlowLayout layout) {
        LabelBuilder.getInstance().inflateLabels(context, labelBeans, layout);
    }

    /**
     * 直接一个一个显示完
     *
     * @param context
     * @param labelBeans
     * @param layout
     * @param listener
     */
    public void showLabels(Context context, List<LabelBean> labelBeans, FlowLayout layout, View.OnClickListener listener) {
        // A fresh builder per call keeps this listener off the shared instance, so later calls
        // without a listener get plain labels.
        LabelBuilder labelBuilder = new LabelBuilder(listener);
        labelBuilder.inflateLabels(context, labelBeans, layout);
    }
}
