/*
 * Registers a parent through the welcome screen's 注册 button and checks the form's refusals.
 * openRegister handles the shared start: it types the phone, requests a code, checks the code-sent
 * toast and clears the toasts. Each test then fills the code and passwords. The success test
 * follows the same landing path as a parent login: role chooser, then parent home.
 */
package com.hzy.android.lxj.session;

import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.ui.activity.RegisterActivity;
import com.hzy.android.lxj.module.common.ui.activity.RegisterOrLoginActivity;
import com.hzy.android.lxj.module.common.ui.fragment.ChooseRoleFragment;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Register as a parent from the welcome screen, and land logged in.
 */
public class RegisterTest extends SessionBase {

    /**
     * Returns the register screen with the code already issued, so SERVER.authCode(phone) has a
     * value to read.
     */
    private static RegisterActivity openRegister(String phone) {
        RegisterOrLoginActivity welcome = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        clickText(welcome, "注册");
        RegisterActivity reg = next(RegisterActivity.class);
        type(reg, "edt_phone", phone);
        click(reg, "btn_auth_code");
        assertEquals("验证码已发送，请注意查收", toast());
        ShadowToast.reset();
        return reg;
    }

    @Test
    public void parentRegistersAndLandsLoggedIn() {
        String phone = newPhone();
        RegisterActivity reg = openRegister(phone);
        type(reg, "edt_auth_code", SERVER.authCode(phone));
        type(reg, "edt_password", "secret1");
        type(reg, "edt_confirm", "secret1");
        click(reg, "btn_submit");
        nextScreen(ChooseRoleFragment.class);
        started(ParentHomeActivity.class);
        assertTrue(reg.isFinishing());
        assertEquals(phone, AccountManager.getInstance().getUserBeanFromLocal().getUsername());
        // A new registration is stored locally with user type 1, the parent type.
        assertEquals(1, AccountManager.getInstance().getUserType());
        // The server also accepts the new password.
        assertEquals(phone, login(phone, "secret1").getUsername());
    }

    @Test
    public void mismatchedConfirmationAndWrongCodeAreRefused() {
        String phone = newPhone();
        RegisterActivity reg = openRegister(phone);
        type(reg, "edt_auth_code", SERVER.authCode(phone));
        type(reg, "edt_password", "secret1");
        // The confirmation is left empty, which is refused before the server is called.
        click(reg, "btn_submit");
        assertEquals("请再次输入密码", toast());
        type(reg, "edt_confirm", "secret2");
        ShadowToast.reset();
        click(reg, "btn_submit");
        assertEquals("两次密码不一样", toast());

        type(reg, "edt_confirm", "secret1");
        // The code is shifted by one modulo 10000, so it is wrong but still four digits. 1234
        // gives 1235, and 9999 gives 0000.
        type(reg, "edt_auth_code", String.format("%04d", (Integer.parseInt(SERVER.authCode(phone)) + 1) % 10000));
        ShadowToast.reset();
        click(reg, "btn_submit");
        assertEquals("验证码错误", toast());
        // Every refusal leaves the form open and nobody logged in.
        assertFalse(reg.isFinishing());
        assertFalse(AccountManager.getInstance().isLogin());
    }
}
