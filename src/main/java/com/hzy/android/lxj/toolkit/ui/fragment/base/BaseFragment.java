/*
 * Supplies the base lifecycle behaviour for the app's support-library fragments: it inflates the
 * layout a subclass names, logs each lifecycle callback under the concrete class name, and stores
 * the host as a BaseActivity once the activity is created. The host's options menu is invalidated
 * on resume and on detach, and the visibility flag kept here is what the list fragments read for
 * lazy loading.
 */
package com.hzy.android.lxj.toolkit.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.CallBack;

import log.LogUtil;

public abstract class BaseFragment extends Fragment
{

    /**
     * Assigned only in onActivityCreated, so it is still null during onAttach and onCreateView;
     * the cast there requires the host to be a BaseActivity.
     */
    public BaseActivity activity;
    /**
     * Root of the inflated layout; BaseTemplateFragment injects its view holder from it.
     */
    public View view;

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Starts true, so a fragment that never receives a visibility hint is treated as visible.
     */
    protected boolean isVisibleToUser = true;

    /**
     * 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the framework adds the returned view to the container
        // itself; the method is final so subclasses choose the layout only through getLayoutResId.
        view = inflater.inflate(getLayoutResId(), container, false);
        LogUtil.i(TAG, "# onCreateView() invoked!!");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        activity = (BaseActivity) getActivity();
        LogUtil.i(TAG, "# onActivityCreated() invoked!!");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        LogUtil.i(TAG, "# onResume() invoked!!");
        invalidateOptionsMenu();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LogUtil.i(TAG, "# onDestroy() invoked!!");
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        LogUtil.i(TAG, "# onDestroyView() invoked!!");
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        LogUtil.i(TAG, "# onDetach() invoked!!");
        invalidateOptionsMenu();
    }

    private void invalidateOptionsMenu()
    {
        // Guards calls that can arrive before onActivityCreated has set the field.
        if(activity != null)
        {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        LogUtil.i(TAG, "# onPause() invoked!!");
    }

    @Override
    public void onStart()
    {
        super.onStart();
        LogUtil.i(TAG, "# onStart() invoked!!");
    }

    @Override
    public void onStop()
    {
        super.onStop();
        LogUtil.i(TAG, "# onStop() invoked!!");
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        LogUtil.i(TAG, "# onAttach() invoked!!");
    }

    protected abstract int getLayoutResId();

    public void onRefreshView()
    {
    }

    public <T> void onCallBack(CallBack<T> callBack, T t)
    {
        callBack.execute(t);
    }

    public void onVisibility()
    {
        isVisibleToUser = true;
    }

    public void onInvisibility()
    {
    }

}
