/*
 * Parent variant of the publish screen. It gives the shared publish activity the publish_parent
 * layout and its own view holder, and adds a square option checkbox that calls setPublish(1) when
 * checked and setPublish(0) when unchecked. Each overridden init hook runs the base step first and
 * then adds its own work. Tapping the white row around the checkbox flips it, so both tap targets
 * reach the publish flag through one listener.
 */
package com.hzy.android.lxj.module.parent.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.ui.activity.PublishMainActivity;
import com.hzy.android.lxj.toolkit.ui.holder.PublishMainViewHolder;

public class ParentPublishArticleActivity extends PublishMainActivity {
    /**
     * One holder per activity, returned from getPublishViewHolder. initDataAfterView and
     * initListener dereference its layout_square_white and snyc_square fields, so these must be
     * bound before those hooks run.
     */
    private ParentPublishViewHolder viewHolder = new ParentPublishViewHolder();

    /**
     * Extends the shared publish holder with the row and checkbox used for the square option.
     */
    class ParentPublishViewHolder extends PublishMainViewHolder {
        private LinearLayout layout_square_white;
        private CheckBox snyc_square;
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.publish_parent;
    }

    @Override
    protected void initDataBeforeView() {

        super.initDataBeforeView();

    }

    @Override
    protected PublishMainViewHolder getPublishViewHolder() {

        return viewHolder;
    }

    @Override
    protected void initDataAfterView() {

        super.initDataAfterView();
        // Runs after the base setup, then forces the option row's background to the white colour
        // resource.
        viewHolder.layout_square_white.setBackgroundColor(activity.getResources().getColor(R.color.white));

    }

    @Override
    protected void initListener() {

        super.initListener();
        // Fires on every state change, including changes made by setChecked in the row click
        // handler below, so the publish flag always follows the box: 1 when checked, 0 when not.
        viewHolder.snyc_square.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    setPublish(1);
                }else{
                    setPublish(0);
                }

            }
        });
        // A tap on the row inverts the checkbox, and that change runs the listener above. Row taps
        // and direct taps therefore update the flag the same way.
        viewHolder.layout_square_white.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (viewHolder.snyc_square.isChecked()) {
                    viewHolder.snyc_square.setChecked(false);
                } else {
                    viewHolder.snyc_square.setChecked(true);
                }
            }
        });

    }

}
