/*
 * Compares strings or TextView text after mapping null to an empty string, so null equals "".
 * equalsAfterTrim also trims, so " a " equals "a".
 */
package com.hzy.android.lxj.toolkit.utils.value;

import android.widget.TextView;

public class EqualsUtils {
    public static boolean equals(String str1, String str2){
        return StringUtils.getString(str1).equals(StringUtils.getString(str2));
    }

    public static boolean equalsAfterTrim(String str1, String str2){
        return StringUtils.getTrimString(str1).equals(StringUtils.getTrimString(str2));
    }

    public static boolean equalsTextValue(TextView textView1,TextView textView2){
        return StringUtils.getString(textView1).equals(StringUtils.getString(textView2));

    }
}
