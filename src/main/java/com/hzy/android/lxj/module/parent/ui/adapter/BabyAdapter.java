/*
 * Adapter that shows Baby entries in the item_baby layout, with every row using the same layout
 * and a new holder. The holder fills an image, name, gender text, birthday and description through
 * ViewUtils. The birthday date becomes text through FormatUtils, and the int gender becomes a
 * label through GenderType's baby-specific name. The two conversions are protected methods so
 * subclasses can change them.
 */
package com.hzy.android.lxj.module.parent.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.enums.GenderType;
import com.hzy.android.lxj.module.parent.bean.bussiness.Baby;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.FormatUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

public class BabyAdapter extends AbstractAdapterForAddHead<Baby> {

    public BabyAdapter(Context context, List<Baby> datas) {

        super(context, datas);

    }

    @Override
    protected int getItemViewLayout(int index) {

        return R.layout.item_baby;
    }

    @Override
    protected BaseAdapterViewHolder<Baby> getItemViewHolder(int index) {

        // The index is ignored, so every row gets the same kind of holder.
        return new AdapterViewHolder();
    }

    class AdapterViewHolder extends BaseAdapterViewHolder<Baby> {

        ImageView iv_profile;
        TextView tv_name;
        TextView tv_sex;
        TextView tv_birthday;
        TextView tv_description;

        @Override
        public void setData(Baby bean, int index) {

            // A null bean skips all binding and leaves the row's views untouched.
            if (bean != null) {
                ViewUtils instance = ViewUtils.getInstance();
                // The head value and the icon_profile drawable are both passed to ViewUtils, which
                // decides what the image view shows.
                instance.setContent(iv_profile, bean.getHead(), R.drawable.icon_profile);
                instance.setContent(tv_name, bean.getName());
                instance.setContent(tv_sex, getGender(bean));
                instance.setContent(tv_birthday, getBirthday(bean));
                instance.setContent(tv_description, bean.getDescript());

            }
        }

        protected String getBirthday(Baby bean) {

            // Formats the baby's birthday date with the shared date formatter.
            return FormatUtils.DateFormatUtils.getString(bean.getBirthday());
        }

        protected String getGender(Baby bean) {

            // Maps the int gender to a GenderType and shows its baby-specific name rather than the
            // general one.
            return GenderType.getType(bean.getGender()).getBabyTypeName();
        }

    }
}
