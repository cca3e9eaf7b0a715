/*
 * Builds in code a course user row that shows a child's name, a parent's name and a phone number.
 * The row is a white horizontal strip 50dp tall with a theme-coloured bar at its left edge, the
 * two names stacked in a middle column, and the phone number at the right, followed by a 1dp
 * light-grey divider. The constructor calls init once to create every view. The setters only fill
 * in text afterwards. Tapping the phone number hands its current text to SystemIntentUtils.toDial.
 */
package com.hzy.android.lxj.module.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.utils.SystemIntentUtils;
import com.hzy.android.lxj.toolkit.utils.Utils;

public class CourseUserLayout extends LinearLayout {
    TextView baby;
    TextView parent;
    TextView phone;

    private Context mContext;

    public CourseUserLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        this.setOrientation(VERTICAL);

        // 第一块
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT,
                Utils.dip2px(mContext, 50));
        // Margins and padding in this method are raw pixels and do not scale with density; only
        // the heights and text sizes go through Utils.dip2px.
        lp1.topMargin = 1*2;
        root.setPadding(10,10,10,10);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        this.addView(root, lp1);

        // The divider is added to this outer layout, not to root, so it spans the full width below
        // the strip.
        View line = new View(mContext);
        line.setBackgroundColor(0xffefefef);
        LinearLayout.LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT,
                Utils.dip2px(mContext, 1));
        this.addView(line,lp2);

        View line2 = new View(mContext);
        line2.setBackgroundColor(getResources().getColor(R.color.theme_color_main));
        LayoutParams lp3 = new LayoutParams(
                Utils.dip2px(mContext, 2), LayoutParams.MATCH_PARENT);
        root.addView(line2, lp3);

        LinearLayout left = new LinearLayout(mContext);
        left.setOrientation(VERTICAL);
        LayoutParams lp4 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Weight 1 gives the name column all leftover width, which pushes the phone view to the
        // right end of the strip.
        lp4.weight = 1; lp4.leftMargin = 10;
        root.addView(left, lp4);

        baby = new TextView(mContext);
        // The size is converted from dp to pixels and set with the pixel unit, so it follows
        // screen density but not the system font-scale setting.
        baby.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dip2px(mContext,16));
        baby.setTextColor(getResources().getColor(R.color.common_font_normal));
        LayoutParams lp5 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        left.addView(baby, lp5);

        parent = new TextView(mContext);
        parent.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dip2px(mContext,14));
        parent.setTextColor(getResources().getColor(R.color.common_font_dull_grey));
        LayoutParams lp6 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        left.addView(parent, lp6);

        phone = new TextView(mContext);
        phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dip2px(mContext,16));
        phone.setTextColor(getResources().getColor(R.color.common_font_normal));
        LayoutParams lp7 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp7.rightMargin = 10;
        root.addView(phone,lp7);

        phone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the click happens, so the latest setPhone value is
                // dialled; before any setPhone call this passes an empty string.
                SystemIntentUtils.getInstance()
                        .toDial(mContext,
                                phone.getText().toString());
            }
        });
    }

    /**
     * A null name leaves the previous text in place, while an empty string clears it; the same
     * rule holds for the other two setters.
     */
    public void setBabyName(String babyName) {
        if(babyName != null)
            baby.setText(babyName);
    }

    public void setParentName(String parentName) {
        if(parentName != null)
            parent.setText(parentName);
    }

    public void setPhone(String phone) {
        if(phone != null)
            this.phone.setText(phone);
    }
}
