/*
 * Wraps support-library FragmentTransaction patterns: add or replace a fragment in a container
 * with a fade transition, with or without the back stack, using either commit or
 * commitAllowingStateLoss. Other helpers visit each fragment the activity's FragmentManager holds,
 * either to forward onActivityResult or to call BaseFragment.onRefreshView. baseShowFragment swaps
 * the fragment in a container with custom animations and skips the transaction when the target is
 * already there. The add and replace helpers do nothing for a null fragment, while
 * baseShowFragment expects a non-null one.
 */
package com.hzy.android.lxj.toolkit.utils;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseFragment;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;

import java.util.List;

/**
 * Fragment跳转辅助
 */
public class FragmentUtil {
    /**
     * 添加Fragment{无回退栈}
     *
     * @param fragmentManager Fragment管理器
     * @param containerViewId Fragment容器ID
     * @param fragment        添加Fragment没使用栈管理
     */
    public static void addFragmentWithoutStack(FragmentManager fragmentManager, int containerViewId, Fragment fragment) {
        // A null fragment makes this a no-op instead of an exception.
        if (null != fragment) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(containerViewId, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // commit() runs asynchronously and throws IllegalStateException if called after the
            // activity has saved its state, unlike the commitAllowingStateLoss helpers.
            ft.commit();
        }
    }

    /**
     * 添加Fragment{无回退栈}
     *
     * @param activity        上下文
     * @param containerViewId Fragment容器ID
     * @param fragment        添加Fragment没使用栈管理
     */
    public static void addFragmentWithoutStack(FragmentActivity activity, int containerViewId, Fragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        addFragmentWithoutStack(fragmentManager, containerViewId, fragment);
    }

    /**
     * 添加Fragment{使用回退栈}
     *
     * @param activity 上下文
     * @param fragment 添加Fragment使用栈管理
     */
    public static void addFragment(FragmentActivity activity, int containerViewId, Fragment fragment) {
        if (null != fragment) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(containerViewId, fragment);
            // Because of this, pressing back reverses the add and removes the fragment again,
            // instead of leaving the activity.
            ft.addToBackStack(null);//Fragment加入栈中管理
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Committing with state loss allowed means no exception after onSaveInstanceState, but
            // the transaction may be missing if the activity is later restored.
            ft.commitAllowingStateLoss();
        }
    }

    //替换Fragment，提交时允许状态丢失
    public static void replaceAllowingStateLoss(FragmentActivity activity, int containerViewId, Fragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        replaceAllowingStateLoss(fragmentManager, containerViewId, fragment);
    }

    public static void replaceAllowingStateLoss(FragmentManager fragmentManager, int containerViewId, Fragment fragment) {
        if (null != fragment) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // replace removes every fragment currently added to that container before adding the
            // new one.
            ft.replace(containerViewId, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.commitAllowingStateLoss();
        }
    }

    public static void replace(FragmentManager fragmentManager, int containerViewId, Fragment fragment) {
        if (null != fragment) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(containerViewId, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.commit();
        }
    }

    /**
     * onActivityResult在Fragment中生效
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResultInFragment(final FragmentActivity activity, final int requestCode, final int resultCode, final Intent data) {
        FragmentUtil.executeFragmentsInStack(activity, new CallBack<Fragment>() {
            @Override
            public void execute(Fragment result) {
                // Every fragment receives the result, whichever one started the request, so each
                // must check requestCode itself.
                result.onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    public static void onRefreshViewInFragment(FragmentActivity activity) {
        FragmentUtil.executeFragmentsInStack(activity, new CallBack<Fragment>() {
            @Override
            public void execute(Fragment result) {
                // Fragments that are not BaseFragment are skipped silently.
                if (result instanceof BaseFragment) {
                    ((BaseFragment) result).onRefreshView();
                }
            }
        });
    }

    public static void executeFragmentsInStack(FragmentActivity fragmentActivity, CallBack<Fragment> callBack) {
        // Only fragments of the activity's own manager are visited, not those nested in child
        // FragmentManagers; when EmptyUtils reports the list empty, no callback runs.
        List<Fragment> fragmentList = fragmentActivity.getSupportFragmentManager().getFragments();
        if (!EmptyUtils.isEmpty(fragmentList)) {
            for (Fragment fragment : fragmentList) {
                callBack.execute(fragment);
            }
        }
    }

    public static BaseFragment findFragmentById(FragmentManager fragmentManager, int layoutId) {
        BaseFragment fragment = null;
        try {
            // A fragment that is not a BaseFragment throws ClassCastException here, which is
            // caught and printed, so the method returns null both in that case and when the
            // container is empty.
            fragment = (BaseFragment) fragmentManager.findFragmentById(layoutId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    private static void baseShowFragment(BaseActivity activity, int layoutId, BaseFragment fragment, String tag,
            boolean addToBackStack) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Flushing pending transactions first makes findFragmentById below see what the container
        // really holds now.
        activity.getSupportFragmentManager().executePendingTransactions();

        // Custom animations apply only to operations added after this call, so it has to come
        // before add, show and remove.
        transaction.setCustomAnimations(R.anim.layout_enter_in, R.anim.layout_enter_out);
        Fragment nowFrag = activity.getSupportFragmentManager().findFragmentById(layoutId);
        // When the target already fills the container, nothing is committed, so repeated calls do
        // not stack duplicate back-stack entries.
        if (nowFrag != fragment) {//判定是否是同一个fragment
            // Adding a fragment that is already added throws IllegalStateException, hence the
            // isAdded check.
            if (!fragment.isAdded()) {// 先判断是否被add过
                transaction.add(layoutId, fragment, tag);
            }
            transaction.show(fragment); // 显示目标fragment，移除当前的fragment
            if (nowFrag != null) {
                // The previous fragment is removed, not hidden; with the back stack entry, popping
                // it restores that fragment.
                transaction.remove(nowFrag);
            }
            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        }
    }

    /**
     * Always targets R.id.fragment_container and always records the change on the back stack.
     */
    public static void baseShowFragment(BaseActivity activity, BaseFragment fragment, String tag) {
        baseShowFragment(activity, R.id.fragment_container, fragment, tag, true);
    }
}
