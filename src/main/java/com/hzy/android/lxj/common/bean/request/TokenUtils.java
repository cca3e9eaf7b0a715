/*
 * Builds a session code: the MD5 of the session word plus six random digits, with those same
 * digits added in clear after the hash.
 */
package com.hzy.android.lxj.common.bean.request;

import java.security.SecureRandom;

/**
 * token获取工具
 */
public class TokenUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getSessionCode(String sessionword) {
        String rand = randomMath(6);
        String re = MD5Util.getMD5Str(sessionword + rand);
        return re + rand;
    }

    /**
     * Adds one digit from 0 to 9 per pass; a length of 0 or less returns an empty string.
     */
    public static String randomMath(int length) {
        String re = "";
        while (re.length() < length) {
            re += RANDOM.nextInt(10);
        }
        return re;
    }
}
