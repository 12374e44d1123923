/*
 * getIvParam and result work as a pair: the iv string passed to result must travel with the
 * ciphertext, since decryption needs both the fixed key and that iv. Key and iv are taken as UTF-8
 * bytes, so each 16-character ASCII string gives the 16 bytes that AES-128 and CBC require.
 */
package com.am.jy;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request encryption shared with the app server: the parameters JSON is encrypted with
 * AES/CBC/PKCS5Padding under {@link #KEY} and a fresh 16-character iv, and sent base64-encoded
 * as "pm" next to the iv as "si".
 */
public class AmJy {
    public static final String KEY = "kltqWeatherAmJy1";
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A new random 16-character iv. */
    public static String getIvParam() {
        // Each character is drawn uniformly by SecureRandom from the 62 letters and digits.
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** Base64 of the AES/CBC encryption of plain with the given iv. */
    public static String result(String plain, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // An iv that is not 16 bytes makes init throw, which reaches the caller as
            // IllegalStateException; ivs from getIvParam always have the right length.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

}
