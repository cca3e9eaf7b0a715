/*
 * Shows TeacherUsers groups, each as a row with a date-time label and a five-column grid of
 * TeacherUserInfo entries. Tapping a grid cell opens that teacher's sent-article list through
 * IntentUtil. The outer adapter extends the raw base type, so its list is untyped, while each row
 * holder treats its item as TeacherUsers. Every setData call builds a new
 * TeacherUserGridViewAdapter over that row's teachers.
 */
package com.hzy.android.lxj.module.teacher.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.TeacherUserInfo;
import com.hzy.android.lxj.module.common.bean.bussiness.TeacherUsers;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.widget.MyNoScrollGridView;

import java.util.List;

import butterknife.InjectView;

public class TeacherUserAdapter extends AbstractAdapterForAddHead {

    /**
     * Field initializers run after super(context, list) returns, so this cast reads the inherited
     * context as the base constructor left it.
     */
    private BaseActivity activity = (BaseActivity) context;

    public TeacherUserAdapter(BaseActivity context, List list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.item_teacher_user;
    }

    @Override
    protected BaseAdapterViewHolder getItemViewHolder(int viewType) {
        return new TeacherAdapterHolder();
    }

    class TeacherAdapterHolder extends BaseAdapterViewHolder<TeacherUsers> {

        @InjectView(R.id.teahcer_time)
        TextView teahcer_time;

        @InjectView(R.id.teacher_users)
        MyNoScrollGridView teacher_users;

        @InjectView(R.id.layout_teacher_user)
        LinearLayout layout_teacher_user;

        @Override
        public void setData(final TeacherUsers itemData, int position) {
            if (itemData != null) {
                layout_teacher_user.setBackgroundColor(activity.getResources().getColor(R.color.white));
                teahcer_time.setText(itemData.getDateTime());
                List<TeacherUserInfo> teacherUserInfos = itemData.getTeacherUserList();
                // A null or empty teacher list skips all grid setup, leaving the grid's existing
                // adapter and listener, if any, untouched.
                if (teacherUserInfos != null && teacherUserInfos.size() > 0) {
                    final TeacherUserGridViewAdapter adapter = new TeacherUserGridViewAdapter(context, teacherUserInfos);
                    teacher_users.setAdapter(adapter);
                    // Five columns means a row with 12 teachers lays out as three grid lines: 5, 5
                    // and 2.
                    teacher_users.setNumColumns(5);
                    teacher_users.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The listener captures this row's final adapter, so position indexes
                            // this row's own list; for example, position 2 in a row of five
                            // teachers returns the third one.
                            TeacherUserInfo teacherUserInfo = adapter.getItem(position);
                            IntentUtil.getInstance().toTeacherSendArticleListFragment(activity, teacherUserInfo);
                        }
                    });
                    // A transparent selector removes the grid's default highlight when a cell is
                    // pressed.
                    teacher_users.setSelector(new ColorDrawable(Color.TRANSPARENT));
                }
            }
        }
    }
}
