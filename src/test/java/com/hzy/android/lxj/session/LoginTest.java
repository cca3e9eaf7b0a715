/*
 * Drives the login screen reached from the welcome screen, and the forgotten-password screen
 * reached from it. Each test first creates an account through the base-class helpers. It then
 * types into and clicks the views named by id, and checks the toasts, the screens started, the
 * locally stored account and the server. Before any click whose toast is asserted, except the
 * first on a screen, ShadowToast.reset() clears the toasts recorded so far. That way the assertion
 * reads only what this click shows.
 */
package com.hzy.android.lxj.session;

import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.module.common.ui.activity.RegisterOrLoginActivity;
import com.hzy.android.lxj.module.common.ui.fragment.ChooseRoleFragment;
import com.hzy.android.lxj.module.common.ui.fragment.ForgetPasswordFragment;
import com.hzy.android.lxj.module.common.ui.fragment.LoginFragment;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Log in and reset a forgotten password, from the welcome screen.
 */
public class LoginTest extends SessionBase {

    /**
     * Builds a fresh welcome screen each call, so it can be used twice in one test. It taps the
     * view whose text is 登录 and returns the fragment-host activity after checking that it carries
     * LoginFragment.
     */
    private static SimpleFragmentTitleActivity openLogin() {
        RegisterOrLoginActivity welcome = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        clickText(welcome, "登录");
        return nextScreen(LoginFragment.class);
    }

    @Test
    public void parentLogsInAndLandsAtHome() {
        String phone = newPhone();
        register(phone, "secret1");
        SimpleFragmentTitleActivity login = openLogin();
        type(login, "edt_username", phone);
        type(login, "edt_password", "secret1");
        click(login, "btn_login");
        // The role chooser opens first, then the parent home is started with no further click.
        // started skips any other activities the app launched in between.
        nextScreen(ChooseRoleFragment.class);
        started(ParentHomeActivity.class);
        assertTrue(login.isFinishing());
        // A positive stored user id shows the login reply was saved locally; the stored login name
        // must equal the phone typed.
        assertTrue(AccountManager.getInstance().getUserBeanFromLocal().getUserid() > 0);
        assertEquals(phone, AccountManager.getInstance().getLoginName(login));
        // the login name is offered the next time
        assertEquals(phone, text(openLogin(), "edt_username"));
    }

    @Test
    public void orgContactLoginFetchesTheOrg() {
        String phone = newPhone();
        registerOrg(phone, "secret1", "启明星画室");
        SimpleFragmentTitleActivity login = openLogin();
        type(login, "edt_username", phone);
        type(login, "edt_password", "secret1");
        click(login, "btn_login");
        nextScreen(ChooseRoleFragment.class);
        // The org record arrives after the login completes, so this polls until the locally held
        // org carries the name given at registration.
        waitFor("the org", () -> "启明星画室".equals(OrgManager.getInstance().getOrg().getName()));
    }

    @Test
    public void shortAndWrongPasswordsAreRefused() {
        String phone = newPhone();
        register(phone, "secret1");
        SimpleFragmentTitleActivity login = openLogin();
        type(login, "edt_username", phone);
        // No password typed: the length check fires before any server call.
        click(login, "btn_login");
        assertEquals("密码至少6位", toast());
        // Five characters is one short of the six-character minimum, so it gets the same toast as
        // an empty field.
        type(login, "edt_password", "12345");
        ShadowToast.reset();
        click(login, "btn_login");
        assertEquals("密码至少6位", toast());

        // Seven characters pass the length check, so this refusal must come from the server, not
        // the form.
        type(login, "edt_password", "secret2");
        ShadowToast.reset();
        click(login, "btn_login");
        assertEquals("密码错误", toast());
        // A refused login leaves the screen open and stores no logged-in user.
        assertFalse(login.isFinishing());
        assertFalse(AccountManager.getInstance().isLogin());
    }

    @Test
    public void forgottenPasswordIsReset() {
        String phone = newPhone();
        register(phone, "secret1");
        click(openLogin(), "tv_forget_password");
        SimpleFragmentTitleActivity forget = nextScreen(ForgetPasswordFragment.class);
        type(forget, "edt_phone", phone);
        click(forget, "btn_auth_code");
        assertEquals("验证码已发送，请注意查收", toast());
        // The code is read back from the test server, which issued it for this phone when the code
        // button was pressed.
        type(forget, "edt_auth_code", SERVER.authCode(phone));
        type(forget, "edt_password", "newpass1");
        type(forget, "edt_confirm", "newpass1");
        ShadowToast.reset();
        click(forget, "btn_submit");
        // The success toast is asserted only once the screen has finished, so the submit's reply
        // has been handled.
        waitFor("the screen to close", forget::isFinishing);
        assertEquals("密码已重置，请用新密码登录", toast());
        // A server login with the new password proves the reset took effect.
        assertEquals(phone, login(phone, "newpass1").getUsername());
    }

    @Test
    public void badAuthCodesAreRefused() {
        String phone = newPhone();
        register(phone, "secret1");
        click(openLogin(), "tv_forget_password");
        SimpleFragmentTitleActivity forget = nextScreen(ForgetPasswordFragment.class);
        type(forget, "edt_phone", phone);
        click(forget, "btn_auth_code");
        // The code-sent toast is read here only to step past it; its text is checked in
        // forgottenPasswordIsReset.
        toast();
        type(forget, "edt_password", "newpass1");
        type(forget, "edt_confirm", "newpass1");
        // Three digits fail the form's four-digit rule before any server call.
        type(forget, "edt_auth_code", "123");
        ShadowToast.reset();
        click(forget, "btn_submit");
        assertEquals("请输入4位验证码", toast());
        String code = SERVER.authCode(phone);
        // Adding one modulo 10000 and padding to four digits always gives a valid-looking code
        // that differs from the real one. For example, 0420 becomes 0421, and 9999 wraps to 0000.
        type(forget, "edt_auth_code", String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        ShadowToast.reset();
        click(forget, "btn_submit");
        assertEquals("验证码错误", toast());
        assertFalse(forget.isFinishing());
        // The old password still logs in, so a refused reset changed nothing on the server.
        assertEquals(phone, login(phone, "secret1").getUsername());
    }
}
