/*
 * Hashes the text's UTF-8 bytes with MD5 and writes the 16 bytes as two lower-case digits each,
 * masked so negative bytes print as "ff" and not as sign-extended values.
 */
package com.mh.movie.core.mvp.ui.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 of a text as 32 lower-case hex digits. */
public class Md5Util {
    public static String getMd5(String text) {
        try {
            // A null text fails here and comes out wrapped in IllegalStateException, the same as a
            // missing MD5 provider.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
