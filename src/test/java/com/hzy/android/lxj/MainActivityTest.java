package com.hzy.android.lxj;

import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.module.common.ui.activity.RegisterOrLoginActivity;
import com.hzy.android.lxj.module.org.ui.activity.OrgHomeActivity;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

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

    @Test
    public void storedOrgWithNoCachedOrgFetchesItAndStartsAtOrgHome() {
        signIn(registerOrg(newPhone(), "secret1", "晨光钢琴"));
        Robolectric.buildActivity(MainActivity.class).setup();
        next(OrgHomeActivity.class);
        assertEquals("晨光钢琴", OrgManager.getInstance().getOrg().getName());
    }
}
