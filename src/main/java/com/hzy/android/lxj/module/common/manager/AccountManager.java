/*
 * Holds the signed-in User for the app as a lazily created singleton, and adds login-form checks,
 * logout and a remembered login name. getUser loads the User from local storage on first use and
 * caches it, falling back to an empty User, so callers get a User even before anyone signs in.
 * save updates the cache and persists through UserDao, while initUserBean2App replaces the cache
 * from the same stored key. The login name is kept separately in SharedPreferences.
 */
package com.hzy.android.lxj.module.common.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.MD5Util;
import com.hzy.android.lxj.common.manager.ListDialogManager;
import com.hzy.android.lxj.module.common.async.local.LogoutTask;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.bean.enums.RoleType;
import com.hzy.android.lxj.module.common.dao.UserDao;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.utils.LocalizationUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.utils.value.EqualsUtils;
import com.hzy.android.lxj.toolkit.utils.value.StringUtils;
import com.hzy.android.lxj.toolkit.utils.value.ValidateUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public class AccountManager {
    private static AccountManager instance;
    private User user;

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Loads once, then returns the cached User; after setUser(null) the next call reloads from
     * storage, so this never returns null.
     */
    public User getUser() {
        if (user == null) {
            user = getUserBeanFromLocal();
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getSessionWord() {
        return getUser().getSessionword();
    }

    /**
     * Returns the session word, the same value getSessionWord gives.
     */
    public String getToken() {
        return getUser().getSessionword();
    }

    /**
     * Reads a fresh copy through UserDao on each call without touching the cache; a missing record
     * yields an empty User rather than null.
     */
    public User getUserBeanFromLocal() {
        UserDao dao = new UserDao();
        User storedUser = dao.getDefaultUser();
        if (storedUser == null) {
            storedUser = new User();
        }

        return storedUser;
    }



    /**
     * Updates the cache first, then persists, so getUser returns the new User at once without
     * reading storage again.
     */
    public void save(User user) {
        setUser(user);
        UserDao dao = new UserDao();
        dao.save(user);
    }


    /**
     * Overwrites the cached User with the stored one even if a User is already cached, which
     * discards any unsaved changes to it.
     */
    public void initUserBean2App() {
        setUser(getFromSerializableLocal());
    }

    public User getFromSerializableLocal() {
        User user = (User) LocalizationUtil.get("serializable_user_bean");
        if (user == null) {
            user = new User();
        }

        return user;
    }

    /**
     * getUser is called first because it fills the user field that the ternary then reads
     * directly.
     */
    public int getUserId() {
        return getUser() != null ? user.getUserid() : 0;
    }

    public int getUserType() {
        return getUser() != null ? user.getUsertype() : RoleType.VISITOR.getTypeValue();
    }


    public int getUnReadMsgCount() {
        return getUser() != null ? user.getUnreadMsg() : 0;
    }

    /**
     * Hides the badge when the count is zero or below, and otherwise shows it with the number; for
     * example, 3 unread shows 3.
     */
    public void refreshMsgCount(TextView textView) {
        int msgCount = getUnReadMsgCount();
        textView.setVisibility(msgCount <= 0 ? View.GONE : View.VISIBLE);
        ViewUtils.getInstance().setContentIntValue(textView, msgCount);
    }


    public int getOrganizationId() {
        return getUser() != null ? user.getOrganizationId() : 0;
    }

    /**
     * Signed in means the cached User has a positive userid; zero or negative counts as signed
     * out.
     */
    public boolean isLogin() {
        return getUser().getUserid() > 0;
    }

    public RoleType getRoleType() {
        return RoleType.getType(getUser().getUsertype());
    }




    public int getCityId() {
        return getUser().getCityId();
    }

    public int getBigAreaId() {
        return getUser().getBigAreaId();
    }

    public String getMD5Password(String password) {
        return MD5Util.getMD5Str(password);
    }

    public String getMD5Password(TextView passwordTv) {
        return getMD5Password(StringUtils.getString(passwordTv));
    }

    /**
     * Each has...Error check shows a toast and returns true when the input fails, so a form can
     * stop at the first true.
     */
    public boolean hasUsernameError(EditText edt_username) {
        if (EmptyUtils.isEmpty(edt_username)) {
            ToastUtil.showMessage("请输入用户名");
            return true;
        }

        return false;
    }

    public boolean hasPhoneError(EditText edt_phone) {
        if (!ValidateUtils.validatePhone(StringUtils.getString(edt_phone))) {
            ToastUtil.showMessage("请输入正确的手机号码");
            return true;
        }

        return false;
    }

    /**
     * Checks length only: for example, five characters return true, and the toast says at least 6
     * are needed.
     */
    public boolean hasPasswordError(EditText edt_password) {
        int min = 6;
        if (StringUtils.getString(edt_password).length() < min) {
            ToastUtil.showMessage(String.format("密码至少%d位", min));
            return true;
        }

        return false;
    }

    /**
     * Emptiness is checked before equality, so an empty confirmation gets its own prompt instead
     * of the mismatch message.
     */
    public boolean hasConfirmPasswordError(TextView edt_confirm_password, TextView edt_password) {
        if (EmptyUtils.isEmpty(edt_confirm_password)) {
            ToastUtil.showMessage("请再次输入密码");
            return true;
        }

        if (!EqualsUtils.equalsTextValue(edt_confirm_password, edt_password)) {
            ToastUtil.showMessage("两次密码不一样");
            return true;
        }

        return false;
    }

    public boolean hasAuthError(EditText edt_auth) {
        int min = 4;
        if (StringUtils.getString(edt_auth).length() != min) {
            ToastUtil.showMessage(String.format("请输入%d位验证码", min));
            return true;
        }

        return false;
    }

    /*************登出***************/
    public void toLogout(final BaseActivity activity) {
        // Asks for confirmation first. logout runs for any position this callback receives, so
        // which items lead here depends on ListDialogManager.
        ListDialogManager.getInstance().showListDialog(activity, R.string.tips_logout, R.array.list_dialog_confirm, new CallBack() {

            @Override
            public void execute(int position) {
                super.execute(position);
                logout(activity);
            }
        });
    }

    public void logout(BaseActivity activity) {
        // Starts LogoutTask with a progress message; the sign-out work happens in that task, not
        // here.
        LogoutTask task = new LogoutTask(activity, "正在退出登录，请稍候...");
        task.execute();

    }

    /*********************记住登陆名**********************/
    //setSharedPreferences
    public void setLoginName(Context context, String loginName) {
        // Saves the login name in the private login_xml preferences under login_key; commit writes
        // synchronously before returning.
        SharedPreferences sharedPreferences = context.getSharedPreferences("login_xml", Context
                .MODE_PRIVATE); //实例化SharedPreferences对象
        SharedPreferences.Editor mEditor = sharedPreferences.edit();//实例化SharedPreferences。Editor对象
        mEditor.putString("login_key", loginName);//用putString的方法保存数据
        mEditor.commit();    //提交当前数据
    }


    //getSharedPreferences
    public String getLoginName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login_xml", Context
                .MODE_PRIVATE); //实例化SharedPreferences对象
        return sharedPreferences.getString("login_key", null);

    }

}
