/*
 * Message adapter for the parent module that adds no behaviour to MsgAdapter. It only passes the
 * activity and the message list to the base constructor.
 */
package com.hzy.android.lxj.module.parent.ui.adapter;

import com.hzy.android.lxj.module.common.bean.bussiness.Msg;
import com.hzy.android.lxj.module.common.ui.adapter.MsgAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;

import java.util.List;

public class ParentMsgAdapter extends MsgAdapter {

    public ParentMsgAdapter(BaseActivity activity, List<Msg> datas) {

        super(activity, datas);
    }
}
