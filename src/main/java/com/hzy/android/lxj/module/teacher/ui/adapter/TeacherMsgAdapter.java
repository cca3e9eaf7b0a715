/*
 * Teacher-side message list adapter that adds nothing to MsgAdapter; its constructor passes the
 * activity and message list straight to the parent.
 */
package com.hzy.android.lxj.module.teacher.ui.adapter;

import com.hzy.android.lxj.module.common.bean.bussiness.Msg;
import com.hzy.android.lxj.module.common.ui.adapter.MsgAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;

import java.util.List;

public class TeacherMsgAdapter extends MsgAdapter {

    public TeacherMsgAdapter(BaseActivity activity, List<Msg> list) {
        super(activity, list);
    }

}
