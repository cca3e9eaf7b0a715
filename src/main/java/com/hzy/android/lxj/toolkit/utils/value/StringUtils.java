/*
 * String helpers: null-safe text from CharSequences and TextViews, number and resource conversion,
 * date formatting through one shared formatter, comma joining of lists and a share caption. Most
 * text getters turn null or empty input into the empty string.
 */
package com.hzy.android.lxj.toolkit.utils.value;

import android.content.Context;
import android.widget.TextView;

import com.hzy.android.lxj.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StringUtils {
    /**
     * kk counts hours 1-24, so midnight prints as 24.
     */
    public static final String DATE_FORMAT_DEFAULT = "yyyy-MM-dd kk:mm:ss";
    public static final String DATE_FORMAT_YMDKMS = "yyyy-MM-dd kk:mm:ss";
    public static final String DATE_FORMAT_YMDKM = "yyyy-MM-dd kk:mm";
    public static final String DATE_FORMAT_YMD = "yyyy-MM-dd";

    public static String getString(CharSequence charSequence, String defaultString) {
        // Both null and "" yield defaultString.
        return !EmptyUtils.isEmpty(charSequence) ? charSequence.toString() : defaultString;
    }

    public static String getString(CharSequence charSequence) {
        return getString(charSequence, "");
    }

    public static String getString(TextView textView) {
        return textView == null ? "" : getString(textView.getText());
    }

    public static String getTrimString(TextView textView) {
        return getTrimString(getString(textView));
    }

    public static String getTrimString(String string) {
        return getString(string).trim();
    }

    public static String getString(double value) {
        return String.valueOf(value);
    }

    public static String getString(int integer) {
        return String.valueOf(integer);
    }

    public static String getString(Context context, int strResId) {
        return context.getString(strResId);
    }

    public static String getFormatDate(Date date, String desFormat) {
        // The shared formatter takes the requested pattern and is reset to the default afterwards,
        // so each call starts from the same state. A RuntimeException while formatting is logged
        // and leaves result null, which getString returns as "".
        dateFormat.applyPattern(desFormat);
        String result = null;
        try {
            result = dateFormat.format(date);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        dateFormat.applyPattern(DATE_FORMAT_DEFAULT);
        return getString(result);
    }

    public static String getStringFromList(List<String> imageUrls) {
        String imgsUrls = "";
        // Joins with commas and drops the trailing one: ["a", "b"] gives "a,b", null or empty
        // gives "", and a null element appears as "null".
        if (imageUrls != null && imageUrls.size() > 0) {
            StringBuffer imgs = new StringBuffer();
            for (int i = 0; i < imageUrls.size(); i++) {
                imgs.append(imageUrls.get(i)).append(",");
            }
            imgsUrls = imgs.toString();
            imgsUrls = imgsUrls.substring(0, imgsUrls.length() - 1);

        }
        return imgsUrls;
    }


    public static String getShareContent(Context context, String org, String course) {
        String orgAndCourse;
        // Four cases: neither value gives "", only course or only org gives share_baby followed by
        // that value, and both give share_baby, org, share_on, course.
        if ((org == null || "".equals(org)) && ((course == null) || "".equals(course))) {
            orgAndCourse = "";
        } else if ((org == null || "".equals(org))) {
            orgAndCourse = context.getString(R.string.share_baby) + course;
        } else {
            if ((course == null) || "".equals(course)) {
                orgAndCourse = context.getString(R.string.share_baby) + org;
            } else {
                orgAndCourse = context.getString(R.string.share_baby) + org + context.getString(R.string.share_on) + course;
            }
        }
        return orgAndCourse;
    }

    /**
     * Uses the default locale and holds the pattern that getFormatDate applies during each call.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_DEFAULT);


}
