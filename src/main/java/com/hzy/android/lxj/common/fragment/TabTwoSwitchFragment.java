/*
 * A two-tab variant of the container switch, where a radio group with a left and a right button
 * selects child 0 or child 1. The view holder comes from the subclass, and the tab labels are set
 * from subclass string resources. Each checked change updates the position and switches the shown
 * child.
 */
package com.hzy.android.lxj.common.fragment;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public abstract class TabTwoSwitchFragment extends ContainerSwitchFragment {
    private TabViewHolder tabViewHolder = new TabViewHolder();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_two;
    }

    @Override
    protected TabViewHolder initViewHolder() {
        // Also stores the subclass holder in the field, since initViewDisplay and initListener
        // read the tabs from it; the empty holder created at declaration is replaced here.
        return tabViewHolder = getTabViewHolder();
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setContent(tabViewHolder.rb_left, getLeftTabStringResId());
        viewUtils.setContent(tabViewHolder.rb_right, getRightTabStringResId());
    }

    @Override
    protected void initListener() {
        super.initListener();
        tabViewHolder.rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Left maps to position 0 and right to 1, so the child list needs at least two
                // entries; any other id keeps the position but still runs changeFragment for the
                // current child.
                switch (id) {
                    case R.id.rb_left:
                        currentFragmentPosition = 0;
                        break;
                    case R.id.rb_right:
                        currentFragmentPosition = 1;
                        break;
                    default:
                        break;
                }
                changeFragment();
            }
        });
    }

    protected abstract TabViewHolder getTabViewHolder();

    protected abstract int getLeftTabStringResId();

    protected abstract int getRightTabStringResId();

    /**
     * This is a non-static inner class, so each holder belongs to an enclosing fragment instance.
     */
    public class TabViewHolder implements UnMixable {
        RadioButton rb_left, rb_right;
        RadioGroup rg_tab;
    }
}
