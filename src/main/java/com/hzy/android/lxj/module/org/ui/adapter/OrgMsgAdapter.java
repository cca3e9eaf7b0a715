/*
 * Organisation-side message list adapter that adds nothing to MsgAdapter; it only passes the
 * activity and messages to its constructor.
 */
package com.hzy.android.lxj.module.org.ui.adapter;

import com.hzy.android.lxj.module.common.bean.bussiness.Msg;
import com.hzy.android.lxj.module.common.ui.adapter.MsgAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;

import java.util.List;

/**
 * @ brief:机构端消息列表的适配器
 */
public class OrgMsgAdapter extends MsgAdapter {

    public OrgMsgAdapter(BaseActivity activity, List<Msg> msgs) {
        super(activity, msgs);
    }

}
