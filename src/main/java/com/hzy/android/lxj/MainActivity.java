/*
 * Launch screen that picks and opens the right home screen, then closes itself. It notes the start
 * time and reads an online setting that turns Sina sharing on or off. A background task then
 * caches the display metrics, starts the data sync service and loads the stored user. Routing is
 * posted to the main looper so that at least waitTime has passed since start. Not logged in goes
 * to login or register, and TEACHER, PARENTS and ORG each get their own home. An ORG user without
 * a stored org whose id is above zero has it fetched over the network first.
 */
package com.hzy.android.lxj;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.manager.ScreenManager;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.common.util.ShareUtils;
import com.hzy.android.lxj.module.common.bean.bussiness.Org;
import com.hzy.android.lxj.module.common.bean.enums.RoleType;
import com.hzy.android.lxj.module.common.bean.request.OrgDetailRequest;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.CourseListManager;
import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.toolkit.async.BaseSimpleTask;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Wall-clock time in ms when init began; the routing delay is measured from it.
     */
    private long runTime;
    /**
     * Shortest time in ms the screen stays up, counted from runTime.
     */
    private long waitTime = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
    }


    @Override
    protected void intentAnim() {
        // Swaps the default screen transition for the platform fade-in and fade-out animations.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * runTime is recorded before anything else, so time spent on the config read and the
     * background setup counts against waitTime.
     */
    private void init() {
        //记录本activity运行时的时间
        runTime = System.currentTimeMillis();
        //获取在线参数
        getMobConfig();

        //异步任务，用于加载资源和未达到设定的加载时间时到达目的activity
        new BaseSimpleTask<Void>() {
            // Setup runs in order before the delay is worked out. For example, runTime 10000 with
            // setup done at 10600 gives 10000 + 2000 - 10600 = 1400 ms before routing.
            @Override
            protected Void myDoInBackground(Object... objects) {
                //获取当前设备屏幕参数，返回一个DisplayMetrics
                initScreen();
                //启动数据同步service
                IntentUtil.getInstance().toDataSyncService(MainActivity.this.activity);

                ///////////////////// 本地用户登录 ///////////////////
                //init用户登录信息
                AccountManager.getInstance().initUserBean2App();
                /////////////////////////////////////////////////////

                //主界面加载的时间
                long sleepTime = runTime + waitTime - System.currentTimeMillis();
                // The route is posted to the main thread's Looper, so this background task ends
                // here and frees its thread. If setup ran past waitTime, sleepTime is negative and
                // the post runs at once.
                //到达目的activity
                toNextActivity(sleepTime);
                // The task has no result; routing is already queued on the main looper.
                return null;
            }
        }.execute();
    }


    /**
     * 获取在线参数
     */
    private void getMobConfig() {
        // The online config is refreshed before it is read.
        MobclickAgent.updateOnlineConfig(this);
        String toShareSina = MobclickAgent.getConfigParams(this, "toShareSina");
        // Only the exact value "-1" turns sharing off; null or any other value leaves it on.
        ShareUtils.shareToSina = !"-1".equals(toShareSina);
    }

    private void initScreen() {
        // Static display metrics shared through ScreenManager, set here once at launch.
        ScreenManager.dm = Utils.getDisplayMetrics(this);
    }

    /**
     * 到达目的activity
     *
     * @param sleepTime 主界面加载的时间
     */
    private void toNextActivity(long sleepTime) {
        // This runnable runs on the main thread. finish() is reached on every branch, including
        // the ORG network fetch.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                //判断用户是否已经登录
                if (AccountManager.getInstance().isLogin()) {
                    //判断不同角色用户，进入到不同角色的主界面
                    //用户角色类型判断
                    RoleType type = RoleType.getType(AccountManager.getInstance().getUser().getUsertype());
                    // The role comes from the stored user's usertype.
                    switch (type) {
                        case TEACHER:
                            toTeacherActivity();
                            break;
                        case PARENTS:
                            toParentActivity();
                            break;
                        case ORG:
                            //如果是机构用户判断在本地是否有机构信息
                            if (OrgManager.getInstance().getOrg().getId() > 0) {
                                toOrgActivity();
                                break;
                            }
                            // This only sends the request; the org home opens later, in the
                            // response callback.
                            getOrgInfo();
                            break;
                        // Any other role goes to the generic logged-in page.
                        default:
                            IntentUtil.getInstance().toLoggedPage(activity);
                            break;
                    }
                } else {
                    //如果用户未登录，就到登录或注册界面
                    IntentUtil.getInstance().toRegisterOrLoginActivity(activity);
                }
                // Takes the launch screen off the back stack once a route is chosen.
                finish();
            }
        }, sleepTime);
    }

    /**
     * Fetches the org for the logged-in user's organizationId, stores it, then opens the org home.
     */
    private void getOrgInfo() {
        new BaseAsyncHttpTask<Org>(activity) {
            @Override
            public void onNormal(Org org, String result) {
                super.onNormal(org, result);
                // The raw body is parsed again as a JSON list of Org.
                List<Org> resultList = GSONUtil.gson.fromJson(result,
                        new TypeToken<List<Org>>() {
                        }.getType()
                );
                //如果返回信息存在，则保存在本地
                if (resultList != null && resultList.size() > 0) {
                    // A non-empty list replaces the org passed in with its first element; a null
                    // or empty list keeps the passed-in org.
                    org = resultList.get(0);
                }
                //如果机构信息存在
                if (org != null) {
                    // Stored through OrgManager before the org home opens.
                    OrgManager.getInstance().save(org);
                    //进入机构主界面
                    toOrgActivity();
                }
            }
        }.send(getOrgDetailRequest(AccountManager.getInstance().getUser().getOrganizationId()));
    }

    /**
     * Sets only the org id on the request.
     */
    private OrgDetailRequest getOrgDetailRequest(int orgid) {
        OrgDetailRequest requestBean = new OrgDetailRequest();
        requestBean.setOrgId(orgid);
        return requestBean;
    }


    /**
     * Each home route opens its screen and then asks the business server for the course list.
     */
    private void toTeacherActivity() {
        IntentUtil.getInstance().toTeacherHomeActivity(activity);
        //向业务服务器请求课程列表
        CourseListManager.getInstance().getCourse();
    }

    private void toParentActivity() {
        IntentUtil.getInstance().toParentHomeActivity(activity);
        //向业务服务器请求课程列表
        CourseListManager.getInstance().getCourse();
    }

    private void toOrgActivity() {
        IntentUtil.getInstance().toOrgHomeActivity(activity);
        //向业务服务器请求课程列表
        CourseListManager.getInstance().getCourse();
    }
}
