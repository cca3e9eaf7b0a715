/*
 * Checks the three ways on from the welcome screen, and the back-twice exit. Each button only
 * starts a screen; started checks the Intent without creating the activity. The welcome screen
 * stays in place, so all three buttons are pressed on the same instance.
 */
package com.hzy.android.lxj.session;

import android.view.KeyEvent;

import com.hzy.android.lxj.module.common.ui.activity.RegisterActivity;
import com.hzy.android.lxj.module.common.ui.activity.RegisterOrLoginActivity;
import com.hzy.android.lxj.module.common.ui.fragment.LoginFragment;
import com.hzy.android.lxj.module.visitor.VisitorHomeActivity;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The welcome screen leads to log in, register and the visitor's square; back twice exits.
 */
public class WelcomeTest extends SessionBase {

    @Test
    public void welcomeLeadsOnAndBackTwiceExits() {
        // A new process has no back press pending.
        ReflectionHelpers.setStaticField(Utils.class, "exitDeadline", Long.MIN_VALUE);
        // The first back press must show the hint, not exit; the reset above ensures that
        // regardless of earlier tests.
        RegisterOrLoginActivity welcome = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        clickText(welcome, "登录");
        // Login is a fragment screen, so the Intent's fragment extra is checked rather than its
        // class.
        assertEquals(LoginFragment.class, started(SimpleFragmentTitleActivity.class)
                .getSerializableExtra(GPValues.FRAGMENT_CLASS_EXTRA));
        clickText(welcome, "注册");
        started(RegisterActivity.class);
        clickText(welcome, "先随便看看");
        started(VisitorHomeActivity.class);

        // The first back press only shows the "press again" toast and leaves the screen open; the
        // second, sent straight after, finishes it.
        welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(welcome.isFinishing());
        welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(welcome.isFinishing());
    }
}
