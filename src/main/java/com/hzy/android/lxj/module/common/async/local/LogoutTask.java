/*
 * Background loading task that clears cached session data and then restarts the app. The
 * background step saves a null user and a null organization, clears the course list and clears the
 * dynamics. After the base post-execute step runs, the stored activity is used to restart the
 * application.
 */
package com.hzy.android.lxj.module.common.async.local;

import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.CourseListManager;
import com.hzy.android.lxj.module.common.manager.DynamicManager;
import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.toolkit.async.BaseLoadingTask;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.SystemIntentUtils;

/**
 * 用于清理用户、机构、课程、动态等信息
 */
public class LogoutTask extends BaseLoadingTask<Void> {
    /**
     * Kept so that myOnPostExecute has a context for the restart.
     */
    private BaseActivity activity;
    public LogoutTask(BaseActivity activity, String title) {
        super(activity, title);

        this.activity = activity;
    }

    @Override
    protected Void myDoInBackground(Object... params) {

        AccountManager.getInstance().save(null);
        OrgManager.getInstance().save(null);
        CourseListManager.getInstance().setmCourses(null);
        DynamicManager.clear();

        return null;
    }

    @Override
    protected void myOnPostExecute(Void result) {
        // The base post-execute step runs before the restart, so the restart comes last.
        super.myOnPostExecute(result);

        // 重启APP
        SystemIntentUtils.getInstance().restartApplication(activity);
    }
}
