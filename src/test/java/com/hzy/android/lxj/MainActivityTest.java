/*
 * Checks where the launcher's MainActivity sends the user: to RegisterOrLoginActivity with no
 * stored login, to ParentHomeActivity for a stored parent, and to OrgHomeActivity for a stored org
 * after it fetches the org. Each test builds MainActivity through Robolectric's lifecycle, then
 * expects next to yield the screen it started.
 */
package com.hzy.android.lxj;

import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.module.common.ui.activity.RegisterOrLoginActivity;
import com.hzy.android.lxj.module.org.ui.activity.OrgHomeActivity;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/**
 * The splash routes by login state and role.
 */
public class MainActivityTest extends AppTest {

    @Test
    public void loggedOutStartShowsWelcome() {
        // Taken before the splash starts, so threads left in myDoInBackground by earlier tests are
        // not waited on. The wait below passes once no thread outside this set is still in that
        // method.
        Set<Thread> earlier = splashThreads();
        Robolectric.buildActivity(MainActivity.class).setup();
        next(RegisterOrLoginActivity.class);
        // once it has routed, the splash's background task ends and frees its thread
        waitFor("the end of the splash task", () -> earlier.containsAll(splashThreads()));
    }

    private static Set<Thread> splashThreads() {
        Set<Thread> threads = new HashSet<>();
        Thread.getAllStackTraces().forEach((thread, trace) -> {
            for (StackTraceElement frame : trace) {
                // Matches any nested or anonymous class of MainActivity, whose names carry "$",
                // because the background method runs in an inner task, not in the activity class.
                if (frame.getClassName().startsWith(MainActivity.class.getName() + "$")
                        && frame.getMethodName().equals("myDoInBackground")) {
                    threads.add(thread);
                }
            }
        });
        return threads;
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
        // No org is cached in OrgManager beforehand, so the name asserted below can only come from
        // the splash's own fetch.
        signIn(registerOrg(newPhone(), "secret1", "晨光钢琴"));
        Robolectric.buildActivity(MainActivity.class).setup();
        next(OrgHomeActivity.class);
        assertEquals("晨光钢琴", OrgManager.getInstance().getOrg().getName());
    }
}
