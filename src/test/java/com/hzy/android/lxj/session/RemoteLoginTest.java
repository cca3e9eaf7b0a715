/*
 * Checks that a session the server rejects brings up RemoteLoginDialog at app start. It also
 * checks that the dialog's button logs the user out and starts MainActivity again.
 */
package com.hzy.android.lxj.session;

import com.hzy.android.lxj.MainActivity;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.ui.dialog.RemoteLoginDialog;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * When the server refuses the session (000003 the user logged in elsewhere, 000004 an
 * unknown user), the app shows RemoteLoginDialog, whose button logs out and restarts the app.
 */
public class RemoteLoginTest extends SessionBase {

    @Test
    public void loginElsewhereForcesLogout() {
        String phone = newPhone();
        register(phone, "secret1");
        // The first login is stored as the app's session. The second login for the same account
        // makes the stored one stale, which the server reports when MainActivity starts.
        signIn(login(phone, "secret1"));
        login(phone, "secret1");
        Robolectric.buildActivity(MainActivity.class).setup();
        RemoteLoginDialog dialog = open(RemoteLoginDialog.class, started(RemoteLoginDialog.class));
        // Back must not dismiss the dialog; only its button leaves it.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        click(dialog, "btn_confirm");
        started(MainActivity.class);
        assertFalse(AccountManager.getInstance().isLogin());
        // After logout the locally stored user reads back with id 0.
        assertEquals(0, AccountManager.getInstance().getUserBeanFromLocal().getUserid());
    }

    @Test
    public void unknownUserIsSentToLogInAgain() {
        // A made-up user that the server has never issued is stored as the session, so the first
        // server call at start is refused.
        signIn(GSONUtil.gson.fromJson("{\"userid\":999999,\"usertype\":1,\"sessionword\":\"stale\"}", User.class));
        Robolectric.buildActivity(MainActivity.class).setup();
        started(RemoteLoginDialog.class);
    }
}
