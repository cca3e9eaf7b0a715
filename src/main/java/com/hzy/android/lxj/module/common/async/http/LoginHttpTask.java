/*
 * Handles a successful login response by parsing it as a JSON list of users and taking the first
 * as the logged-in user. That user is stored through AccountManager along with its username. One
 * organization request is then sent for each role whose id is 3. Last, it moves to the logged-in
 * page and finishes the activity with RESULT_OK. Each organization request is its own task: it
 * parses a list of organizations and saves the first one through OrgManager. That callback, not
 * this method, stores the result.
 */
package com.hzy.android.lxj.module.common.async.http;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.Org;
import com.hzy.android.lxj.module.common.bean.bussiness.RoleInfo;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.bean.request.OrgDetailRequest;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;

import java.util.List;

/**
 * 用户登录网络请求
 */
public class LoginHttpTask extends UserInfoHttpTask {

    public LoginHttpTask(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onNormal(User bean, String result) {
        super.onNormal(bean, result);

        // A non-empty parsed list replaces the bean passed in; an empty or null list leaves the
        // incoming bean in place.
        List<User> resultList = GSONUtil.gson.fromJson(result, new TypeToken<List<User>>(){}.getType());
        if(resultList != null && resultList.size() > 0){
            bean = resultList.get(0);
        }

        // 保存登录用户
        AccountManager.getInstance().save(bean);
        //记录登陆成功的用户名
        AccountManager.getInstance().setLoginName(activity,bean.getUsername());

        if(bean != null) {
            List<RoleInfo> roleInfos = bean.getRoles();
            // Fires one org request per role with id 3. getOrgInfo reads the organization id from
            // the user saved above, so the save must stay before this loop.
            for (int i = 0; i < roleInfos.size(); i++) {
                if (roleInfos.get(i).getId() == 3) { //机构账号
                    getOrgInfo();
                }
            }
        }

        // Runs right after the organization requests are sent; it does not use their results.
        IntentUtil.getInstance().toLoggedPage(activity);

        toFinish();

    }

    /**
     * 登录成功 后续操作
     */
    public void toFinish(){
        // RESULT_OK lets the activity that started this one see that login succeeded, through
        // onActivityResult.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /*************************************************************************************/
    // 获取机构信息

     private void getOrgInfo() {

        // Built with a null activity, so it is tied to no screen. The same first-element-of-list
        // rule as the user parse applies in its callback.
        BaseAsyncHttpTask<Org> httpTask = new BaseAsyncHttpTask<Org>(null) {
            @Override
            public void onNormal(Org bean, String result) {
                super.onNormal(bean, result);
                List<Org> resultList = GSONUtil.gson.fromJson(result, new TypeToken<List<Org>>(){}.getType());
                if(resultList != null && resultList.size() > 0){
                    bean = resultList.get(0);
                }
                if (bean != null) {
                     OrgManager.getInstance().save(bean);
                }
            }
        };

        // The organization id comes from the user stored in AccountManager, not from the local
        // bean.
        httpTask.send(getOrgDetailRequest(AccountManager.getInstance().getUser().getOrganizationId()));
    }

    private OrgDetailRequest getOrgDetailRequest(int orgid) {
        OrgDetailRequest requestBean = new OrgDetailRequest();
        requestBean.setOrgId(orgid);
        return requestBean;
    }

}
