package com.hzy.android.lxj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launches() {
        System.setProperty("lxj.server", "http://127.0.0.1:1");
        Robolectric.buildActivity(MainActivity.class).setup();
    }
}
