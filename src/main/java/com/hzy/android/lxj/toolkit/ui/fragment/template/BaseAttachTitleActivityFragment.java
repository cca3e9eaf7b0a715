/*
 * Lets a fragment drive the title bar of its host activity: during display setup, when the host is
 * a BaseFragmentTitleActivity, its title holder is first reset to a blank state and then handed to
 * initActivityTitle for the subclass to fill. It also implements the navigation click callbacks,
 * where back finishes the host and the other buttons do nothing by default.
 */
package com.hzy.android.lxj.toolkit.ui.fragment.template;

import android.view.View;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.BaseFragmentTitleActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseTemplateFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.NavClickListener;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

/**
 * 该类用于基类提供了设置activity中的标题栏的方法, 子类可以选择覆盖该方法实现自为我尊,也可以选择是在公共切入之处统一处理
 *
 */

public abstract class BaseAttachTitleActivityFragment extends BaseTemplateFragment implements NavClickListener
{

    @Override
    protected void initViewDisplay()
    {
        super.initViewDisplay();
        // Any other host is left untouched, so initActivityTitle is not called for it at all.
        if (activity instanceof BaseFragmentTitleActivity)
        {
            onFragmentSelected(((BaseFragmentTitleActivity) activity).getViewHolder());
        }
    }

    public void onFragmentSelected(TitleViewHolder activityTitleViewHolder)
    {
        cleanActivityTitle(activityTitleViewHolder);
        initActivityTitle(activityTitleViewHolder);
    }

    /**
     * The right text button gets a no-op listener, the left icon is reset to the back selector,
     * the left and right icons are made invisible, right2 and the text button are set gone and the
     * title is emptied, so settings from an earlier initActivityTitle do not carry over.
     */
    public void cleanActivityTitle(TitleViewHolder activityTitleViewHolder)
    {
        ViewUtils instance = ViewUtils.getInstance();
        instance.setOnClickListeners(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            { /** 在这里把它去掉 */
            }
        }, activityTitleViewHolder.tv_nav_right);

        instance.setImageResource(activityTitleViewHolder.iv_nav_left, R.drawable.btn_back_selector);
        instance.setInvisible(activityTitleViewHolder.iv_nav_left);
        instance.setInvisible(activityTitleViewHolder.iv_nav_right);
        instance.setContent(activityTitleViewHolder.tv_head_title, "");

        instance.setGone(activityTitleViewHolder.iv_nav_right2);
        instance.setGone(activityTitleViewHolder.tv_nav_right);
    }

    public boolean isDoubleClickToExit()
    {
        return false;
    }

    public boolean isBackForbidden()
    {
        return false;
    }

    @Override
    public void onBackClick(View v)
    {
        activity.finish();
    }

    @Override
    public void onRightClick(View v)
    {
    }

    @Override
    public void onRight2Click(View v)
    {
    }

    @Override
    public void onTvRightClick(View v)
    {
    }

    /**
     * 为fragment所在activity的标题栏绑定信息
     *
     */
    public abstract void initActivityTitle(TitleViewHolder activityTitleViewHolder);
}
