package com.hzy.android.lxj.module.teacher.ui.fragment;

import com.hzy.android.lxj.module.common.ui.fragment.AbstractMsgListFragment;

/**
 * 教师的消息页面
 */
public class TeacherMsgListFragment extends AbstractMsgListFragment {

}
