/*
 * Lets a signed-in user pick a role to enter (parent, teacher or organization) or log out, and
 * skips the choice when the user has exactly one role. initDataAfterView reads the stored user's
 * roles: with several it reveals one row per known role id, with one it goes straight to that
 * role's home. Entering a role writes the matching user type into the saved user, opens that home
 * activity and starts loading courses. The organization role needs a stored organization with a
 * positive id; otherwise getOrgInfo fetches and saves it before continuing. The back click is
 * ignored.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.Org;
import com.hzy.android.lxj.module.common.bean.bussiness.RoleInfo;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.bean.request.OrgDetailRequest;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.CourseListManager;
import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

public class ChooseRoleFragment
        extends BaseAttachTitleActivityFragment {
    private FragmentViewHolder viewHolder = new FragmentViewHolder();

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setContent(activityTitleViewHolder.tv_head_title, R.string.title_choose_role);
    }

    /**
     * The empty override means a back click on this screen runs no navigation here.
     */
    @Override
    public void onBackClick(View view) {
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_role;
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();

        User user = AccountManager.getInstance()
                .getUser();
        // A null or empty role list leaves every row untouched and navigates nowhere.
        if (user.getRoles() != null) {
            if (user.getRoles().size() > 1) {
                // Role ids 1, 2 and 3 map to the parent, teacher and organization rows, and other
                // ids are skipped. Rows for roles the user lacks keep the visibility the layout
                // gives them.
                for (RoleInfo roleInfo:user.getRoles()) {
                    if(roleInfo.getId()==1){
                        viewHolder.layout_parent.setVisibility(View.VISIBLE);
                    }else if(roleInfo.getId()==2){
                        viewHolder.layout_teacher.setVisibility(View.VISIBLE);
                    }else if(roleInfo.getId()==3){
                        viewHolder.layout_org.setVisibility(View.VISIBLE);
                    }
                }
            } else if (user.getRoles().size() == 1) {
                // With a single role there is no choice to show. For example, one role with id 2
                // goes straight to the teacher home.
                if (user.getRoles().get(0).getId()==1) {
                    toParentActivity();
                } else if (user.getRoles().get(0).getId()==2) {
                    toTeacherActivity();
                } else if (user.getRoles().get(0).getId()==3) {
                    // An organization id above zero counts as already stored. Zero or less
                    // triggers a fetch that opens the organization home only after saving.
                    if (OrgManager.getInstance().getOrg().getId() > 0) {
                        toOrgActivity();
                    } else {
                        getOrgInfo();
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // One listener serves all four views and dispatches by view id. Rows hidden by
        // initDataAfterView can still carry the listener.
        ViewUtils.getInstance()
                .setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_teacher:
                                toTeacherActivity();
                                break;
                            case R.id.tv_parent:
                                toParentActivity();
                                break;
                            case R.id.tv_org:
                                if (OrgManager.getInstance().getOrg().getId() > 0) {
                                    toOrgActivity();
                                } else {
                                    getOrgInfo();
                                }
                                break;
                            case R.id.tv_logout:
                                AccountManager.getInstance()
                                        .toLogout(activity);
                                break;
                        }
                    }
                }, viewHolder.tv_teacher, viewHolder.tv_parent, viewHolder.tv_org,viewHolder.tv_logout);
    }

    private void getOrgInfo() {
        new BaseAsyncHttpTask<Org>(activity) {
            @Override
            public void onNormal(Org org, String responseJson) {
                super.onNormal(org, responseJson);
                // The response JSON is parsed again as a list of Org, and its first element
                // replaces the org given to onNormal. A null or empty list keeps the original org.
                List<Org> resultList = GSONUtil.gson
                        .fromJson(responseJson, new TypeToken<List<Org>>() {
                        }.getType());
                if (resultList != null && resultList.size() > 0) {
                    org = resultList.get(0);
                }

                // Only a non-null org is saved and opened. Otherwise the user stays on this
                // screen.
                if (org != null) {
                    OrgManager.getInstance()
                            .save(org);
                    toOrgActivity();
                }
            }
        }.send(getOrgDetailRequest(AccountManager.getInstance().getUser().getOrganizationId()));
    }

    private OrgDetailRequest getOrgDetailRequest(int orgid) {
        OrgDetailRequest requestBean = new OrgDetailRequest();
        requestBean.setOrgId(orgid);
        return requestBean;
    }

    /**
     * The type is saved before navigating because AbstractMoreFragment later reads it from the
     * stored user: 2 gives the "老师" name suffix and the parent account screen. The parent and
     * organization paths set 1 and 3 the same way.
     */
    private void toTeacherActivity() {
        User user = AccountManager.getInstance().getUser();
        user.setUsertype(2);
        AccountManager.getInstance().save(user);
        IntentUtil.getInstance().toTeacherHomeActivity(activity);
        CourseListManager.getInstance().getCourse(); // 预加载老师的课程
    }

    private void toParentActivity() {
        User user = AccountManager.getInstance().getUser();
        user.setUsertype(1);
        AccountManager.getInstance().save(user);
        IntentUtil.getInstance().toParentHomeActivity(activity);
        CourseListManager.getInstance().getCourse(); // 预加载家长的课程
    }

    private void toOrgActivity() {
        User user = AccountManager.getInstance().getUser();
        user.setUsertype(3);
        AccountManager.getInstance().save(user);
        IntentUtil.getInstance().toOrgHomeActivity(activity);
        CourseListManager.getInstance().getCourse(); // 预加载机构的课程
    }


    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    class FragmentViewHolder
            implements UnMixable {
        
        TextView tv_parent,tv_teacher,tv_org;
        LinearLayout tv_logout,layout_org,layout_teacher,layout_parent;
    }
}
