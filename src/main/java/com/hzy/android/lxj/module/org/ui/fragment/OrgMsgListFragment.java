/*
 * Inherits all message list behaviour from AbstractMsgListFragment unchanged.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import com.hzy.android.lxj.module.common.ui.fragment.AbstractMsgListFragment;

public class OrgMsgListFragment extends AbstractMsgListFragment {

}
