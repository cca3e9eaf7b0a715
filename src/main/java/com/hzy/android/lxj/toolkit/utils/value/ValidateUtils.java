/*
 * Accepts exactly 11 digits whose first is 1, and nothing else; the pattern is compiled on each
 * call.
 */
package com.hzy.android.lxj.toolkit.utils.value;

import java.util.regex.Pattern;

public class ValidateUtils {
    //静态方法，外部调用
    public static boolean validatePhone(String phone){
        String reg = "^(1)\\d{10}$";
        Pattern pattern = Pattern.compile(reg);
        return pattern.matcher(phone).matches();
    }
}
