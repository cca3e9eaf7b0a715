/*
 * Fills a support FragmentTabHost with one tab per fragment class and can link a RadioGroup to it.
 * Tabs are tagged by their position ("0", "1", …), and the RadioGroup listener maps a checked
 * button id to that same position, so the order of the id array must match the order of the
 * fragment classes. setup must already have been called on the host, since FragmentTabHost.addTab
 * relies on the context and FragmentManager given there. The activity parameter is not read by any
 * of these methods.
 */
package com.hzy.android.lxj.toolkit.utils;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import java.util.List;

public class FragmentTabHostUtils {
    public static void initTabHost(Activity activity, List<Class> childrenFragments, FragmentTabHost fragmentTabHost) {
        // With an empty list no tab is added, and setCurrentTab(0) does nothing because TabHost
        // ignores out-of-range indexes.
        int fragCount = childrenFragments.size();
        for (int i = 0; i < fragCount; i++) {
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec("" + i).setIndicator("" + i);//为每一个Tab按钮设置标识
            fragmentTabHost.addTab(tabSpec, childrenFragments.get(i), null);//设置内容
        }
        fragmentTabHost.setCurrentTab(0);//设置第一个tab选项卡默认的为选中状态
    }


    public static void initTabHost(Activity activity, List<Class> childrenFragments, FragmentTabHost fragmentTabHost, List<View> views) {
        int fragCount = childrenFragments.size();
        for (int i = 0; i < fragCount; i++) {
            // views must have at least as many entries as childrenFragments; with three fragments
            // and two views, views.get(2) throws IndexOutOfBoundsException.
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec("" + i).setIndicator(views.get(i));//为每一个Tab按钮设置指示视图
            fragmentTabHost.addTab(tabSpec, childrenFragments.get(i), null);//设置内容
        }
        fragmentTabHost.setCurrentTab(0);//设置第一个tab选项卡默认的为选中状态
    }

    /**
     * Array variant of the first overload, with the same index tags and the same empty-input
     * behavior.
     */
    public static void initTabHost(Activity activity, Class[] childrenFragments, FragmentTabHost fragmentTabHost) {
        int fragCount = childrenFragments.length;
        for (int i = 0; i < fragCount; i++) {
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec("" + i).setIndicator("" + i);//为每一个Tab按钮设置标识
            fragmentTabHost.addTab(tabSpec, childrenFragments[i], null);//设置内容
        }
        fragmentTabHost.setCurrentTab(0);//设置第一个tab选项卡默认的为选中状态
    }

    /**
     * 初始化 RadioGroup(初始化顺序注意)
     *
     * @param rg
     */
    public static void initRGOnClickChangeListener(RadioGroup rg, final int[] args, final FragmentTabHost fragmentTabHost) {
        rg.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group,
                            int checkedId) {
                        // Example: args = {idA, idB, idC} and checking idB selects tab 1. The loop
                        // does not break, so a duplicated id selects its last position, and an id
                        // not in args, including -1 when the check is cleared, leaves the current
                        // tab unchanged.
                        for (int i = 0; i < args.length; i++) {
                            if (checkedId == args[i]) {
                                fragmentTabHost.setCurrentTab(i);
                            }
                        }
                    }
                }
        );
    }
}
