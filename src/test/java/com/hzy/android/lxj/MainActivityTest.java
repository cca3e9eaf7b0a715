package com.hzy.android.lxj;

import com.hzy.android.lxj.module.common.ui.activity.RegisterOrLoginActivity;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * S1: the splash routes by login state and role.
 */
public class MainActivityTest extends AppTest {

    @Test
    public void loggedOutStartShowsWelcome() {
        Robolectric.buildActivity(MainActivity.class).setup();
        next(RegisterOrLoginActivity.class);
    }

    @Test
    public void storedParentStartsAtParentHome() {
        String phone = newPhone();
        register(phone, "secret1");
        signIn(login(phone, "secret1"));
        Robolectric.buildActivity(MainActivity.class).setup();
        next(ParentHomeActivity.class);
    }
}
