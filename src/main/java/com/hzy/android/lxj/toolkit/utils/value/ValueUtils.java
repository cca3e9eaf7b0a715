/*
 * Parses TextView or string contents into an int or a double, stripping commas and spaces and
 * returning 0 for empty or unparseable text. Reached through a lazily created shared instance.
 */
package com.hzy.android.lxj.toolkit.utils.value;

import android.widget.TextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class ValueUtils {

    public static ValueUtils getInstance() {
        if (ValueUtils.instance == null) {
            ValueUtils.instance = new ValueUtils();
        }
        return ValueUtils.instance;
    }

    /**
     * Never null: the int result is boxed, and a null view reads as "" and gives 0.
     */
    public Integer getInt(TextView textView) {
        return getInt(StringUtils.getString(textView));
    }


    public int getInt(String num) {
        int result = 0;

        if (!EmptyUtils.isEmpty(num)) {
            // Commas and spaces are stripped first: "1, 234" parses as 1234, and "1,5" as 15 in
            // any locale; a dot is the decimal point.
            num = num.replaceAll(",", "").replaceAll(" ", "");
            if (!EmptyUtils.isEmpty(num)) {
                try {
                    // Parsing stops at the first unusable character and the value truncates:
                    // "12abc" gives 12 and "3.9" gives 3, while "abc" fails and leaves 0.
                    result = NumberFormat.getInstance(Locale.US).parse(num).intValue();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public double getDouble(String strPrice) {
        double result = 0.0;
        if (!EmptyUtils.isEmpty(strPrice)) {
            strPrice = strPrice.replaceAll(",", "").replaceAll(" ", "");

            if (!EmptyUtils.isEmpty(strPrice)) {
                try {
                    // Same cleaning and fallback as getInt: "1,234.50" gives 1234.5.
                    result = NumberFormat.getInstance(Locale.US).parse(strPrice).doubleValue();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }


        return result;
    }

    public double getDouble(TextView textView) {
        return getDouble(StringUtils.getString(textView));
    }

    private static ValueUtils instance;
}
