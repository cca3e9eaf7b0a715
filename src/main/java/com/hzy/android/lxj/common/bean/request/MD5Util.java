/*
 * Hashes text with MD5 and writes the 16-byte digest as hex.
 */
package com.hzy.android.lxj.common.bean.request;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stateless helper; its one static method needs no instance.
 */
public class MD5Util {

    /**
     * MD5 of the UTF-8 bytes of str, as 32 lowercase hex characters.
     */
    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0–255, so byte -1 prints as "ff"; %02x pads
                // 0x0a to "0a", keeping the result at 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected; rethrowing
            // unchecked spares callers a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
