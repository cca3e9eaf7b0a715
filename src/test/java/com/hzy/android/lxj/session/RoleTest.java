/*
 * Tests the role chooser that an account with both a parent and an org role reaches after logging
 * in. logInToChooser logs in through the UI and checks which role panels show: the parent and org
 * panels visible, the teacher panel gone. Choosing the org role opens the org home and stores user
 * type 3. Logging out clears both the stored user and the stored org, then starts MainActivity.
 */
package com.hzy.android.lxj.session;

import android.view.View;

import com.hzy.android.lxj.MainActivity;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.module.common.ui.activity.RegisterOrLoginActivity;
import com.hzy.android.lxj.module.common.ui.fragment.ChooseRoleFragment;
import com.hzy.android.lxj.module.common.ui.fragment.LoginFragment;
import com.hzy.android.lxj.module.org.ui.activity.OrgHomeActivity;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Choose a role and log out, on the role chooser that a user with two roles reaches after
 * logging in.
 */
public class RoleTest extends SessionBase {

    /**
     * Every account here is made by registerOrg with the password secret1, so that password is
     * typed here.
     */
    private static SimpleFragmentTitleActivity logInToChooser(String phone) {
        RegisterOrLoginActivity welcome = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        clickText(welcome, "登录");
        SimpleFragmentTitleActivity login = nextScreen(LoginFragment.class);
        type(login, "edt_username", phone);
        type(login, "edt_password", "secret1");
        click(login, "btn_login");
        SimpleFragmentTitleActivity choose = nextScreen(ChooseRoleFragment.class);
        assertEquals(View.VISIBLE, view(choose, "layout_parent").getVisibility());
        assertEquals(View.GONE, view(choose, "layout_teacher").getVisibility());
        assertEquals(View.VISIBLE, view(choose, "layout_org").getVisibility());
        return choose;
    }

    @Test
    public void orgRoleIsChosen() {
        String phone = newPhone();
        registerOrg(phone, "secret1", "彩虹舞蹈");
        SimpleFragmentTitleActivity choose = logInToChooser(phone);
        click(choose, "tv_org");
        started(OrgHomeActivity.class);
        assertEquals(3, AccountManager.getInstance().getUserBeanFromLocal().getUsertype());
        // The stored org's name matches the one given at registration.
        assertEquals("彩虹舞蹈", OrgManager.getInstance().getOrgBeanFromLocal().getName());
    }

    @Test
    public void logoutClearsTheUserAndRestarts() {
        String phone = newPhone();
        registerOrg(phone, "secret1", "绿叶书法");
        SimpleFragmentTitleActivity choose = logInToChooser(phone);
        // Logout is tapped only once the org has been fetched, so the check that it was cleared is
        // not passed by an org that never loaded.
        waitFor("the org", () -> OrgManager.getInstance().getOrg().getId() > 0);
        click(choose, "tv_logout");
        // Logout asks for confirmation in a list dialog before acting.
        pickInDialog("确定");
        started(MainActivity.class);
        assertFalse(AccountManager.getInstance().isLogin());
        assertEquals(0, AccountManager.getInstance().getUserBeanFromLocal().getUserid());
        // Both the user and the org stored locally read back with id 0.
        assertEquals(0, OrgManager.getInstance().getOrgBeanFromLocal().getId());
    }
}
