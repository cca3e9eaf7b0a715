/*
 * Dialog for entering one course attribute, using a single layout whose sections are switched on
 * by the type code. It supports weekday picking, a numeric range with a unit, or a price per
 * duration. Item clicks fill selectList, and the caller reads the result through getForAgeString,
 * getClassNumber, getPrice or getCourseWeek. Those readers share the same from/to edit fields.
 * Weekday text is built after sorting the picks by id, so consecutive days collapse into a range.
 */
package com.hzy.android.lxj.module.common.ui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.dialog.BaseTemplateDialog;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseClassTime;
import com.hzy.android.lxj.module.common.ui.adapter.CourseWeekListAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseConfirmDialog extends BaseTemplateDialog {


    /**
     * Type codes compared in initDataAfterView; any other value, including the 0 left by the
     * one-argument constructor, changes no section visibility.
     */
    public static final int TYPE_DIALOG_WEEK = 3;//上课时间
    public static final int TYPE_DIALOG = 2;
    public static final int TYPE_DIALOG_NUMBER = 4;
    public static final int TYPE_DIALOG_PRICE = 5;
    /**
     * Fixed table of seven weekdays with ids 1 to 7 in order. Each entry has a full name, a short
     * name and a one-character name. getCourseWeek relies on the ids being consecutive to detect
     * ranges.
     */
    private List<CourseClassTime> weekList = new ArrayList<CourseClassTime>() {{
        // 初始化数据
        CourseClassTime courseClassTime = new CourseClassTime();
        courseClassTime.setId(1);
        courseClassTime.setWeek("星期一");
        courseClassTime.setWeekZhou("周一");
        courseClassTime.setWeekNum("一");
        add(courseClassTime);

        CourseClassTime courseClassTime2 = new CourseClassTime();
        courseClassTime2.setId(2);
        courseClassTime2.setWeek("星期二");
        courseClassTime2.setWeekZhou("周二");
        courseClassTime2.setWeekNum("二");
        add(courseClassTime2);

        CourseClassTime courseClassTime3 = new CourseClassTime();
        courseClassTime3.setId(3);
        courseClassTime3.setWeek("星期三");
        courseClassTime3.setWeekZhou("周三");
        courseClassTime3.setWeekNum("三");
        add(courseClassTime3);

        CourseClassTime courseClassTime4 = new CourseClassTime();
        courseClassTime4.setId(4);
        courseClassTime4.setWeek("星期四");
        courseClassTime4.setWeekZhou("周四");
        courseClassTime4.setWeekNum("四");
        add(courseClassTime4);

        CourseClassTime courseClassTime5 = new CourseClassTime();
        courseClassTime5.setId(5);
        courseClassTime5.setWeek("星期五");
        courseClassTime5.setWeekZhou("周五");
        courseClassTime5.setWeekNum("五");
        add(courseClassTime5);

        CourseClassTime courseClassTime6 = new CourseClassTime();
        courseClassTime6.setId(6);
        courseClassTime6.setWeek("星期六");
        courseClassTime6.setWeekZhou("周六");
        courseClassTime6.setWeekNum("六");
        add(courseClassTime6);

        CourseClassTime courseClassTime7 = new CourseClassTime();
        courseClassTime7.setId(7);
        courseClassTime7.setWeek("星期日");
        courseClassTime7.setWeekZhou("周日");
        courseClassTime7.setWeekNum("日");
        add(courseClassTime7);
    }};
    /**
     * Days picked in the week list, kept in click order until getCourseWeek sorts the list in
     * place.
     */
    private List<CourseClassTime> selectList = new ArrayList<>();

    private DialogViewHolder viewHolder = new DialogViewHolder();

    private int type;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_course_confirm;
    }

    public CourseConfirmDialog(BaseActivity activity) {
        super(activity, R.style.Translucent_NoTitle);
    }

    public CourseConfirmDialog(BaseActivity activity, int type) {
        super(activity, R.style.Translucent_NoTitle);
        this.type = type;
    }

    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        // Each branch hides the free-text field and shows the section it needs; the number and
        // price branches also set the unit labels that getPrice later appends.
        if (type == TYPE_DIALOG) {
            viewHolder.edit_message.setVisibility(View.GONE);
            viewHolder.layout_message.setVisibility(View.VISIBLE);
        } else if (type == TYPE_DIALOG_WEEK) {
            viewHolder.edit_message.setVisibility(View.GONE);
            viewHolder.list_week.setVisibility(View.VISIBLE);

            CourseWeekListAdapter adapter = new CourseWeekListAdapter(weekList, activity);
            viewHolder.list_week.setAdapter(adapter);
            viewHolder.list_week.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the row holder from the view's tag, flips its checkbox and stores the
                    // new state in the adapter's static position map.
                    CourseWeekListAdapter.ViewHolder holder = (CourseWeekListAdapter.ViewHolder) view.getTag();
                    holder.cb.toggle();
                    CourseWeekListAdapter.getIsSelected().put(position, holder.cb.isChecked());
                    // Each click flips the checkbox, so add and remove alternate per row and each
                    // day is held at most once.
                    if (holder.cb.isChecked()) {
                        selectList.add(weekList.get(position));
                    } else {
                        selectList.remove(weekList.get(position));
                    }
                }
            });
        } else if (type == TYPE_DIALOG_NUMBER) {
            viewHolder.edit_message.setVisibility(View.GONE);
            viewHolder.layout_message.setVisibility(View.VISIBLE);
            viewHolder.unit.setText("人");
        } else if (type == TYPE_DIALOG_PRICE) {
            viewHolder.edit_message.setVisibility(View.GONE);
            viewHolder.layout_message.setVisibility(View.VISIBLE);
            viewHolder.unit.setText("分钟");
            viewHolder.price_unit.setText("元/");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both default buttons only dismiss. A listener passed later to setCancelClickListener or
        // setConfirmClickListener replaces the default on that view, so it must call dismiss
        // itself if the dialog should close.
        viewHolder.tv_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewHolder.tv_confirm_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public CourseConfirmDialog setCancelClickListener(View.OnClickListener listener) {
        viewHolder.tv_cancel_dialog.setOnClickListener(listener);
        return this;
    }

    public CourseConfirmDialog setConfirmClickListener(View.OnClickListener listener) {
        viewHolder.tv_confirm_dialog.setOnClickListener(listener);
        return this;
    }

    public CourseConfirmDialog setCustomerMessage(String content) {
        ViewUtils.getInstance().setContent(viewHolder.edit_message, content);
        return this;
    }

    public CourseConfirmDialog setCustomerTitle(String content) {
        ViewUtils.getInstance().setContent(viewHolder.tv_title, content);
        return this;
    }

    public String getMessage() {
        return viewHolder.edit_message.getText().toString().trim();
    }

    /**
     * Reads the shared from/to fields. If both are empty it returns "". If only one is filled it
     * returns that value plus the suffix. If both are filled they must be integer text: for
     * example, 3 and 6 give "3-6" plus the suffix, while 6 and 3 show a toast and return null.
     */
    public String getForAgeString() {
        String age = "";
        if (!"".equals(viewHolder.edit_from_age.getText().toString().trim()) || !"".equals(viewHolder.edit_to_age.getText().toString().trim())) {
            if ("".equals(viewHolder.edit_from_age.getText().toString().trim())) {
                age = viewHolder.edit_to_age.getText().toString().trim() + "岁";
            } else if ("".equals(viewHolder.edit_to_age.getText().toString().trim())) {
                age = viewHolder.edit_from_age.getText().toString().trim() + "岁";
            } else {
                if (Integer.valueOf(viewHolder.edit_from_age.getText().toString().trim()) > Integer.valueOf(viewHolder.edit_to_age.getText().toString().trim())) {
                    ToastUtil.showMessage(viewHolder.edit_from_age.getText().toString() + "大于" + viewHolder.edit_to_age.getText().toString());
                    age = null;
                } else {
                    age = viewHolder.edit_from_age.getText().toString().trim() + "-" + viewHolder.edit_to_age.getText().toString().trim() + "岁";
                }
            }
        }
        return age;
    }

    /**
     * Same rules as getForAgeString on the same two fields, with the 人 suffix; for example, an
     * empty first field and 20 in the second give "20人".
     */
    public String getClassNumber() {
        String number = "";
        if (!"".equals(viewHolder.edit_from_age.getText().toString().trim()) || !"".equals(viewHolder.edit_to_age.getText().toString().trim())) {
            if ("".equals(viewHolder.edit_from_age.getText().toString().trim())) {
                number = viewHolder.edit_to_age.getText().toString().trim() + "人";
            } else if ("".equals(viewHolder.edit_to_age.getText().toString().trim())) {
                number = viewHolder.edit_from_age.getText().toString().trim() + "人";
            } else {
                if (Integer.valueOf(viewHolder.edit_from_age.getText().toString().trim()) > Integer.valueOf(viewHolder.edit_to_age.getText().toString().trim())) {
                    ToastUtil.showMessage(viewHolder.edit_from_age.getText().toString() + "大于" + viewHolder.edit_to_age.getText().toString());
                    number = null;
                } else {
                    number = viewHolder.edit_from_age.getText().toString().trim() + "-" + viewHolder.edit_to_age.getText().toString().trim() + "人";
                }
            }
        }
        return number;
    }

    /**
     * Returns null and shows a toast when either field is empty. Otherwise it joins amount,
     * price_unit, minutes and unit, so 100 and 45 give "100元/45分钟" once the price type has set
     * both labels.
     */
    public String getPrice() {
        String str = null;
        if ("".equals(viewHolder.edit_from_age.getText().toString().trim()))
            ToastUtil.showMessage("请输入多少元");
        else if ("".equals(viewHolder.edit_to_age.getText().toString().trim()))
            ToastUtil.showMessage("请输入多少分钟");
        else
            str = viewHolder.edit_from_age.getText().toString().trim() + viewHolder.price_unit.getText() + viewHolder.edit_to_age.getText().toString().trim() + viewHolder.unit.getText();
        return str;
    }

    /**
     * Sorts the picks by id. If more than one day is picked and last id minus first id equals
     * count minus one, the days are consecutive and a first至last range is returned; for example,
     * ids 1,2,3 give 3-1 = 2. Otherwise the first short name is followed by the one-character
     * names joined with 、, so ids 1,3,5 give 周一、三、五. One pick gives its short name, and none gives
     * "".
     */
    public String getCourseWeek() {
        String str = null;
        bubbleSort(selectList);
        if (selectList.size() > 1 &&
                (selectList.get(selectList.size() - 1).getId() - selectList.get(0).getId()) == (selectList.size() - 1)) {
            str = selectList.get(0).getWeekZhou() + "至" + selectList.get(selectList.size() - 1).getWeekZhou();
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < selectList.size(); i++) {
                if (i == 0)
                    stringBuffer.append(selectList.get(i).getWeekZhou());
                else
                    stringBuffer.append(selectList.get(i).getWeekNum());
                if (i != selectList.size() - 1) {
                    stringBuffer.append("、");
                }
            }
            str = stringBuffer.toString();
        }
        return str;
    }

    /**
     * Sorts by ascending id in place. Each pass carries the largest remaining id to the end, so
     * pass i scans only up to size - i, and a pass with no swap stops the sort early. Lists of
     * size 0 or 1 skip the loop.
     */
    private void bubbleSort(List<CourseClassTime> data) {
        for (int i = 1; i < data.size(); i++) {
            boolean flag = false;
            for (int j = 1; j <= data.size() - i; j++) {
                if (data.get(j).getId() < data.get(j - 1).getId()) {
                    CourseClassTime t = data.get(j);
                    data.set(j, data.get(j - 1));
                    data.set(j - 1, t);
                    flag = true;
                }
            }
            if (!flag) {
                break;
            }
        }
    }

    /**
     * Views of the dialog layout; edit_from_age and edit_to_age serve as the two inputs for age,
     * class number and price alike.
     */
    class DialogViewHolder implements UnMixable {
        TextView tv_title;
        EditText edit_message;
        TextView tv_confirm_dialog;
        TextView tv_cancel_dialog;
        EditText edit_from_age;
        EditText edit_to_age;
        RelativeLayout layout_message;
        ListView list_week;
        TextView unit;
        TextView price_unit;
    }

}
