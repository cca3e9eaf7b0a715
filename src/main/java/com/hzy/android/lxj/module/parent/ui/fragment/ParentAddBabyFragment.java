/*
 * Builds the add-baby request from the form kept by AbstractParentModifyBabyFragment. Name,
 * birthday, gender and the uploaded image URL come from the views and `imageUrl`, while the wish
 * and description are copied from `bean`.
 */
package com.hzy.android.lxj.module.parent.ui.fragment;

import com.hzy.android.lxj.module.common.bean.enums.GenderType;
import com.hzy.android.lxj.module.parent.bean.request.ParentAddBabyRequest;
import com.hzy.android.lxj.toolkit.utils.value.FormatUtils;
import com.hzy.android.lxj.toolkit.utils.value.StringUtils;

public class ParentAddBabyFragment extends AbstractParentModifyBabyFragment {


    @Override
    protected ParentAddBabyRequest getRequest() {
        ParentAddBabyRequest rq = new ParentAddBabyRequest();
        generateRequest(rq);
        return rq;
    }

    protected void generateRequest(ParentAddBabyRequest rq) {
        rq.setName(StringUtils.getString(viewHolder.edt_name));
        rq.setBirthday(getBirthday());
        rq.setHead(imageUrl);
        // Only two outcomes: an unchecked male button sends the female value.
        rq.setGender(viewHolder.rb_male.isChecked() ? GenderType.MALE.getTypeValue() :GenderType
                .FEMALE.getTypeValue());
        rq.setMomwish(bean.getMomwish());
        rq.setDescript(bean.getDescript());
    }

    /**
     * Passes the birthday text and the two date patterns to FormatUtils.DateFormatUtils.getString.
     */
    private String getBirthday() {
        return FormatUtils.DateFormatUtils.getString(StringUtils.getString
                (viewHolder.tv_birthday), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
    }
}
