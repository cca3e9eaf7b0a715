/*
 * Binds organisation courses into expandable rows. Each row shows the course and teacher names,
 * and a tap on the title toggles a panel listing the course's parents; the shared selectedPosition
 * keeps one row expanded at a time. Parent rows are inflated afresh on every bind, and tapping a
 * phone number opens the dialer. A long press on the title asks for confirmation and sends a
 * delete request for that course. Once the request returns normally, the course is passed to the
 * callback given at construction. The modify and edit icons open their course screens with the
 * bound course.
 */
package com.hzy.android.lxj.module.org.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.dialog.ConfirmDialog;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseUserInfo;
import com.hzy.android.lxj.module.org.ui.request.OrgDeleteRequest;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.utils.ImageLoaderUtil;
import com.hzy.android.lxj.toolkit.utils.SystemIntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ brief:机构广场的课程列表的适配器
 */
public class OrgCourseAdapter extends AbstractAdapterForAddHead {

    private List<Course> data = new ArrayList<>();

    private Context context;

    protected BaseActivity activity;

    /**
     * Position of the one expanded row, or -1 when every row is collapsed.
     */
    private int selectedPosition = -1;

    /**
     * Receives the course once its delete request has returned normally.
     */
    private CallBack<Course> callback;

    /**
     * The context must be a BaseActivity, because it is cast for inflating views, reading colours
     * and opening screens; any other Context throws ClassCastException here. The same list is
     * handed to the base adapter and kept in data, which setData indexes by position.
     */
    public OrgCourseAdapter(Context context, List<Course> data, CallBack callback) {
        super(context, data);
        this.context = context;
        this.activity = (BaseActivity) context;
        this.data=data;
        this.callback = callback;
    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.item_course;
    }

    //实现该ViewHolder的抽象方法
    @Override
    protected BaseAdapterViewHolder getItemViewHolder(int viewType) {
        return new CourseAdapterViewHolder();
    }

    //课程信息类
    class CourseAdapterViewHolder extends BaseAdapterViewHolder<Course> {
        TextView list_item_course, list_item_teacher;

        //课程标题以及展开后的家长列表
        LinearLayout list_item_title, list_item_more_layout;
        ImageView list_item_modify,list_item_edit;

        //动态填充里的课程信息里的家长信息可能有多个，所以按需求来
        View userLayout;
        TextView babyName,parentName, parentPhone;
        ImageView parentHead;

        @Override
        public void setData(final Course bean, final int position) {

            List<CourseUserInfo> list = data.get(position).getCourseParentInfoList();
            // Holder views are reused across courses. Without clearing first, parent rows from
            // the previously bound course would pile up under this one, or stay under a course
            // with no parent list.
            list_item_more_layout.removeAllViews();
            if (list != null && !"".equals(list)) {
                // One parent row is inflated per entry and added to the panel in list order, so a
                // course with three parents gets three rows.
                for (int j = 0; j < list.size(); j++) {
                    userLayout = activity.getLayoutInflater().inflate(R.layout.org_course_parent_list_item, null);
                    list_item_more_layout.addView(userLayout);
                    babyName = (TextView) userLayout.findViewById(R.id.baby_name);
                    babyName.setText(list.get(j).getBabyName());
                    // The parent name is written only when it is non-blank, prefixed by the
                    // course_parent_name string; otherwise that view keeps the text from the row
                    // layout.
                    if(list.get(j).getParentName()!=null&&!"".equals(list.get(j).getParentName().trim())){
                        parentName = (TextView) userLayout.findViewById(R.id.parent_name);
                        parentName.setText(context.getString(R.string.course_parent_name)+list.get(j).getParentName());
                    }
                    parentPhone = (TextView) userLayout.findViewById(R.id.parent_phone);
                    parentPhone.setText(list.get(j).getParentPhone());

                    // Anonymous listeners can only capture effectively final locals, so the index
                    // is copied here; each phone view then dials the number of its own entry.
                    final int finalJ = j;
                    parentPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 添加拨打电话功能
                            SystemIntentUtils.getInstance().toDial(activity, list.get(finalJ).getParentPhone());
                        }
                    });

                    parentHead = (ImageView) userLayout.findViewById(R.id.parent_head);
                    // The default icon is set first so the row shows it while the baby head image
                    // loads; the loader is also given the same icon as its default.
                    parentHead.setImageResource(R.drawable.icon_profile);
                    ImageLoaderUtil.getInstance().showImageWithDefault(list.get(j).getBabyHead(), parentHead, R.drawable
                            .icon_profile);

                    LinearLayout layout = (LinearLayout) userLayout.findViewById(R.id.parent_list_item_title);
                    layout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                }
            }



            //课程标题的点击事件，主要是用户信息的显示与隐藏。
            list_item_title.setBackgroundColor(activity.getResources().getColor(R.color.white));
            list_item_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice rests on the panel's current visibility. Tapping the open row
                    // closes it and resets selectedPosition to -1, and tapping a closed row
                    // selects it.
                    int visibility = list_item_more_layout.getVisibility();
                    if (visibility == View.VISIBLE) {
                        list_item_more_layout.setVisibility(View.GONE);
                        selectedPosition = -1;
                    } else {
                        selectedPosition = position;
                        list_item_more_layout.setVisibility(View.VISIBLE);
                    }
                    // Rebinding every row lets the check below collapse whichever row was open
                    // before. For example, with row 0 open, tapping row 2 sets selectedPosition to
                    // 2, and row 0 is then bound collapsed.
                    notifyDataSetChanged();
                }
            });
            // Visibility is set on every bind because holder views are reused; without this, a
            // reused view would keep the expanded state of the course it showed before.
            if (selectedPosition == position) {
                list_item_more_layout.setVisibility(View.VISIBLE);
            } else {
                list_item_more_layout.setVisibility(View.GONE);
            }

            //课程标题的长按监听，主要是删除课程
            list_item_title.setLongClickable(true);
            list_item_title.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.show();
                    dialog.setCustomerTitle("温馨提示");
                    dialog.setCustomerMessage("是否删除该课程");
                    dialog.setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the confirm button starts the delete request, and the dialog is
                            // closed before the request is sent.
                            dialog.dismiss();

                            new BaseAsyncHttpTask<Course>(activity) {

                                @Override
                                public void onNormal(Course course, String listJson) {
                                    super.onNormal(course, listJson);
                                    // The course bound to this row, not the response body, is what
                                    // reaches the callback, so the list owner can remove it by id.
                                    callback.execute(bean);
                                }

                            }.send(getDeleteCourseRequest(bean));
                        }
                    });
                    // Returning true consumes the long press, so releasing the finger does not
                    // also run the title's click listener.
                    return true;
                }

            });



            //课程的修改和编辑功能
            list_item_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.getInstance().toModifyCourse(activity, bean);
                }
            });
            list_item_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.getInstance().toEditCourse(activity,bean);
                }
            });


            //设置课程名称和老师名称
            list_item_course.setText(data.get(position).getCoursename());
            list_item_teacher.setText(data.get(position).getTeachername());

        }

        /**
         * 组装删除课程请求
         */
        private OrgDeleteRequest getDeleteCourseRequest(Course bean) {
            // The request carries only the course id.
            OrgDeleteRequest requestBean = new OrgDeleteRequest();
            requestBean.setId(bean.getId());
            return requestBean;
        }
    }

}
