/*
 * Renders each CourseUserInfo as a contact row on an adapter base that also supports a header. The
 * adapter returns the teacher_contact_list_item layout and a new ParentAdapterViewHolder for each
 * item view. The holder's setData fills in the baby avatar, the baby name, the prefixed parent
 * name and the phone. Tapping the phone text opens the dialer through SystemIntentUtils. The
 * Context given to the constructor is kept for string, color and dialer lookups made from inside
 * the holder.
 */
package com.hzy.android.lxj.module.teacher.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseUserInfo;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.SystemIntentUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

import butterknife.InjectView;

public class TeacherContactAdapter extends AbstractAdapterForAddHead<CourseUserInfo> {
    /**
     * Kept in its own field so the inner holder can read strings and colors and start the dialer.
     */
    private Context context;

    public TeacherContactAdapter(Context context, List<CourseUserInfo> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.teacher_contact_list_item;
    }

    @Override
    protected BaseAdapterViewHolder<CourseUserInfo> getItemViewHolder(int viewType) {
        return new ParentAdapterViewHolder();
    }

    class ParentAdapterViewHolder extends BaseAdapterViewHolder<CourseUserInfo> {


        @InjectView(R.id.parent_user_head)
        ImageView parent_user_head;
        @InjectView(R.id.baby_name)
        TextView baby_name;
        @InjectView(R.id.parent_name)
        TextView parent_name;
        @InjectView(R.id.parent_phone)
        TextView parent_phone;
        @InjectView(R.id.parent_list_item_title)
        LinearLayout parent_list_item_title;


        @Override
        public void setData(CourseUserInfo itemData, int position) {
            // A null item leaves all of the row's views exactly as they were.
            if (itemData != null) {
                // Resets the avatar to the profile icon before ViewUtils loads the baby head
                // image, and the same icon is passed to ViewUtils as its fallback.
                parent_user_head.setImageResource(R.drawable.icon_profile);
                ViewUtils.getInstance().setContent(parent_user_head, itemData.getBabyHead(), R.drawable.icon_profile);
                baby_name.setText(itemData.getBabyName());
                // Builds the text as a localized label followed by the name, for example the label
                // string plus the parent's name.
                parent_name.setText(context.getString(R.string.course_parent_name) + itemData.getParentName());
                parent_phone.setText(itemData.getParentPhone());

                parent_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the number from the TextView at the moment of the click, so the
                        // dialer receives exactly the text the row is showing.
                        SystemIntentUtils.getInstance().toDial(context, parent_phone.getText().toString());
                    }
                });
                parent_list_item_title.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
    }
}
