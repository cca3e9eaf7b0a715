/*
 * Parent message list that uses AbstractMsgListFragment's behavior without changes.
 */
package com.hzy.android.lxj.module.parent.ui.fragment;

import com.hzy.android.lxj.module.common.ui.fragment.AbstractMsgListFragment;

public class ParentMsgListFragment extends AbstractMsgListFragment {

}
