/*
 * Teacher page of extra entries: two text items that open the favorites list and the class contact
 * list. initViewHolder hands this ViewHolder to the base template. initListener relies on
 * tv_contact and tv_favorites already being set, because it attaches this fragment as the click
 * listener to both. onClick then routes each click by view id to the matching IntentUtil
 * navigation.
 */
package com.hzy.android.lxj.module.teacher.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseTemplateFragment;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;

public class TeacherMoreContentFragment extends BaseTemplateFragment implements View.OnClickListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_more_content_teacher;
    }

    /**
     * The field names match the view ids that onClick switches on.
     */
    class ViewHolder implements UnMixable{
        TextView tv_favorites;
        TextView tv_contact;
    }
    private ViewHolder viewHolder = new ViewHolder();
    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }
    @Override
    protected void initListener() {
        super.initListener();
        viewHolder.tv_contact.setOnClickListener(this);
        viewHolder.tv_favorites.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click on any view other than these two items does nothing.
        switch (v.getId()){
            case R.id.tv_favorites:
                IntentUtil.getInstance().toTeacherFavoritesListFragment(activity);
                break;
            case R.id.tv_contact:
                IntentUtil.getInstance().toTeacherContactListFragment(activity);
                break;
        }
    }
}
