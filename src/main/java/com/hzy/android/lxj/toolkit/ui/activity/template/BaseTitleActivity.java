/*
 * Base for screens with a title bar: it fixes the order in which the view is set up and gives
 * default handlers for the bar's buttons, where back finishes the screen and the others do
 * nothing. Subclasses supply the layout, the TitleViewHolder and the head content, and may add
 * body content.
 */
package com.hzy.android.lxj.toolkit.ui.activity.template;

import android.view.View;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseTemplateActivity;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.NavClickListener;

public abstract class BaseTitleActivity extends BaseTemplateActivity implements NavClickListener {

    @Override
    public final void initViewDisplay() {
        // The layout from getLayoutResId must contain tv_nav_right, otherwise findViewById returns
        // null and this call throws.
        findViewById(R.id.tv_nav_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTvRightClick(v);
            }
        });

        initViewDisplayHead();
        initViewDisplayBody();

    }

    protected void initViewDisplayBody(){
    }

    protected abstract void initViewDisplayHead();

    @Override
    protected void initDataAfterView() {
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onRight2Click(View view) {
    }

    @Override
    public void onTvRightClick(View view) {
    }

    @Override
    protected abstract int getLayoutResId();

    @Override
    protected abstract TitleViewHolder initViewHolder();
}
