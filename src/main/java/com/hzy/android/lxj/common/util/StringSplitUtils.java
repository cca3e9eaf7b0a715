/*
 * Splits comma-separated strings, counts the pieces, and measures a display width in which each
 * char at or above 0x80 counts as two. The split method is separate from String.split: it matches
 * its token literally and returns null on null or empty input.
 */
package com.hzy.android.lxj.common.util;

import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能描述： 字符串操作工具
 */
public class StringSplitUtils {

    /**
     * 有","分隔符的字符串截取个数
     */
    public static int getSplitInt(String string) {
        // Stays 0 for null or empty input; String.split drops trailing empty pieces, so "a,b,"
        // counts 2.
        String[] str = null;
        int userNum = 0;
        try {
            if (!EmptyUtils.isEmpty(string)) {
                str = string.split(",");
                userNum = str.length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userNum;
    }

    /**
     * 有","分隔符的字符串截取数组
     */
    public static String[] getSplitString(String string) {
        // Stays null for null or empty input, so callers must null-check before indexing.
        String[] str = null;
        try {
            if (!EmptyUtils.isEmpty(string)) {
                str = string.split(",");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static int getStringLength(String string) {
        if (string == null)
            return 0;
        int len = 0;
        char[] c = string.toCharArray();
        for (int i = 0; i < c.length; i++) {
            len++;
            // Chars below 0x80 count once and all others twice, so "ab中" gives 1+1+2 = 4.
            if (!isLetter(c[i])) {
                len++;
            }
        }
        return len;
    }

    public static boolean isLetter(char c) {
        int k = 0x80;
        // Integer division by 0x80 is 0 only for char values 0 to 127.
        return c / k == 0 ? true : false;
    }

    public static String[] split(String string, String token) {
        if ((string == null) || (string.equals("")) || (token == null) || (token.equals("")))
        {
            return null;
        }
        List list = new ArrayList();
        int index = 0;
        int tmp = 0;

        // The token is matched as plain text, not as a regex; adjacent tokens give empty entries,
        // so "a,,b" with "," yields ["a","","b"].
        while ((tmp = string.indexOf(token, index)) != -1) {
            list.add(string.substring(index, tmp));
            index = tmp + token.length();
        }

        // A trailing token adds no empty entry, so "a," yields ["a"].
        if (string.length() > index) {
            list.add(string.substring(index));
        }

        String strings[] = new String[list.size()];
        Iterator iterator = list.listIterator();
        index = 0;
        while (iterator.hasNext()) {
            strings[(index++)] = ((String) iterator.next());
        }
        return strings;
    }
}
