/*
 * Builds the "more" tab: a header with avatar, name and a role-switch icon, plus two child
 * fragments placed into the content and bottom containers. initViewDisplayBody fills the header
 * from the stored account data and then puts the subclass's content fragment and a
 * MoreBottomFragment into their containers. Clicking the account row opens an account info screen
 * chosen by the stored user type. The role icon leads to the logged page.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.Org;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseTitleFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.FragmentUtil;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public abstract class AbstractMoreFragment
        extends BaseTitleFragment {
    private AbstractFragmentViewHolder viewHolder;

    {
        // The instance initializer creates the holder at construction, so initViewHolder and every
        // later method share one holder object.
        viewHolder = new AbstractFragmentViewHolder();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_more_common;
    }

    @Override
    protected TitleViewHolder initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initViewDisplayHead() {
        ViewUtils.getInstance()
                .setContent(viewHolder.tv_head_title, R.string.title_more);
    }

    @Override
    protected void initViewDisplayBody() {
        initHeadView();
        initContentView();
        initBottomView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewHolder.ly_more_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User types 1 and 2 open the parent account info screen and type 3 opens the
                // organization one. Any other type makes the click do nothing.
                int userType = AccountManager.getInstance().getUser().getUsertype();
                if(userType==1 || userType == 2){
                    IntentUtil.getInstance().toParentAccountInfoFragment(activity);
                }else if(userType == 3){
                    IntentUtil.getInstance().toOrgAccountInfoFragment(activity);
                }
            }
        });
        viewHolder.choose_role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().toLoggedPage(activity);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from an edit screen (TO_EDIT) redraws the header. The content and
        // bottom fragments are not replaced again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GPValues.TO_EDIT) {
                initHeadView();
            }
        }
    }

    /**
     * For type 3 the avatar and name come from the stored organization, not the user. Other types
     * show the user's own avatar, and type 2 also gets the "老师" suffix, so nickname Li becomes
     * "Li老师". icon_profile is the fallback image passed alongside the avatar source.
     */
    private void initHeadView() {
        User user = AccountManager.getInstance().getUser();
        if(user.getUsertype()==3){
            Org org = OrgManager.getInstance().getOrg();
            ViewUtils.getInstance().setContent(viewHolder.iv_profile, org.getHead(), R.drawable.icon_profile);
            ViewUtils.getInstance().setContent(viewHolder.tv_nick_name, org.getName());
        }else {
            ViewUtils.getInstance().setContent(viewHolder.iv_profile, user.getHead(), R.drawable.icon_profile);
            if(user.getUsertype() == 2){
                ViewUtils.getInstance().setContent(viewHolder.tv_nick_name, user.getNickname()+"老师");
            }else {
                ViewUtils.getInstance().setContent(viewHolder.tv_nick_name, user.getNickname());
            }
        }
        // The role switch appears only with more than one role. A null list or a single role hides
        // it with GONE, so it takes no layout space.
        if(user.getRoles()!=null && user.getRoles().size()>1){
            viewHolder.choose_role.setVisibility(View.VISIBLE);
        }else{
            viewHolder.choose_role.setVisibility(View.GONE);
        }
    }

    private void initContentView() {
        // getMoreContentFragment is called each time the body is displayed, not once per fragment.
        FragmentUtil.replace(getChildFragmentManager(), R.id.fl_more_content, getMoreContentFragment());
    }

    private void initBottomView() {
        FragmentUtil.replace(getChildFragmentManager(), R.id.fl_more_bottom, new MoreBottomFragment());
    }

    /**
     * Supplies the fragment shown in fl_more_content. It is called from initContentView on every
     * body display.
     */
    protected abstract BaseFragment getMoreContentFragment();


    class AbstractFragmentViewHolder
            extends TitleViewHolder {
        LinearLayout ly_more_account;
        ImageView iv_profile;
        TextView tv_nick_name;
        ImageView choose_role;
    }


}
