/*
 * Turns a string into its MD5 digest as hex text.
 */
package com.jy.utils.utils;

import androidx.annotation.Keep;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Keep
public class MD5 {
    /** Lower-case hex MD5 of the UTF-8 bytes; null counts as "". */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // & 0xff makes the byte unsigned and %02x pads it, so e.g. -1 gives ff and 5 gives
                // 05; the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected; it is turned
            // unchecked so callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
