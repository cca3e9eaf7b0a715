/*
 * Binds a list of BaseFragment pages to a MyViewPager and keeps an optional list of tab indicator
 * views in step with the selected page. initViewPager must run first: it installs a
 * FragmentPagerAdapter over mTabs and a page listener that forwards each selection to
 * onTabSelected. onTabSelected moves currentPosition into lastPosition, clears the selected state
 * on every indicator, then marks the indicator at the new position and moves the pager there. With
 * the three-argument constructor no indicators exist, so only the positions are tracked.
 */
package com.hzy.android.lxj.toolkit.widget.pager.alpha;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseFragment;
import com.hzy.android.lxj.toolkit.widget.pager.MyViewPager;

import java.util.List;

public class ViewPagerUtils {

    private FragmentManager fragmentManager;
    private MyViewPager mViewPager;
    private List<? extends BaseFragment> mTabs;
    private List<? extends View> mTabIndicator;
    /**
     * Both start at -1, meaning no tab is selected yet; after the first selection lastPosition is
     * still -1.
     */
    private int lastPosition = -1;
    private int currentPosition = -1;


    public ViewPagerUtils(FragmentManager fragmentManager, MyViewPager viewPager,List<BaseFragment> mTabs) {
        this.fragmentManager = fragmentManager;
        this.mViewPager = viewPager;
        this.mTabs = mTabs;
    }

    public ViewPagerUtils(FragmentManager fragmentManager, MyViewPager viewPager, List<View> mTabIndicator, List<? extends BaseFragment> mTabs) {
        this.fragmentManager = fragmentManager;
        this.mViewPager = viewPager;
        this.mTabIndicator = mTabIndicator;
        this.mTabs = mTabs;
    }

    public void initViewPager() {
        initViewPager(null);
    }

    public void initViewPager(ViewPager.OnPageChangeListener listener) {
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                return mTabs.size();
            }

            @Override
            public Fragment getItem(int pos) {
                return mTabs.get(pos);
            }
        };
        mViewPager.setAdapter(mAdapter);

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // A caller-supplied listener replaces the default one, so page swipes no longer reach
        // onTabSelected unless that listener calls it.
        mViewPager.setOnPageChangeListener(null == listener ? onPageChangeListener : listener);
    }


    public void onTabSelected(int position) {
            lastPosition = currentPosition;
            currentPosition = position;
            resetOtherTabs();
            selectTab(lastPosition, currentPosition);
    }

    /**
     * 选中指定位置的 tab 并切换到对应的页面
     */
    protected void selectTab(int lastPosition, int currentPosition){
        if (mTabIndicator == null) {
            return;
        }
        // currentPosition must be a valid index into mTabIndicator; lastPosition is passed in, but
        // this implementation reads only currentPosition.
        View tab = mTabIndicator.get(currentPosition);
        if (tab != null) {
            try {
                // Switches pages without animation; any exception is printed, and the indicator is
                // still marked selected.
                mViewPager.setCurrentItem(currentPosition,false);
            }catch (Exception e){
                e.printStackTrace();
            }
            tab.setSelected(true);
        }
    }

    private void resetOtherTabs() {
        if(mTabIndicator !=null) {
            for (View item : mTabIndicator) {
                if (item!=null){
                    item.setSelected(false);
                }
            }
        }
    }

    public int getCurrentItem(){
        return mViewPager.getCurrentItem();
    }
}
