/*
 * Encrypts text to upper-case hex and back with AES. Both directions get their cipher from
 * cipher(), and any failure, including null input, comes back as null instead of an exception.
 */
package com.mh.movie.core.mvp.ui.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding, key = MD5 of the key text) as hex: the encoding of the invitation QR
 * content between the app and its scanner.
 */
public class AesUtil {
    /** The invitation key; the same text CaptureActivity decrypts with. */
    private static final String INVITE_KEY = "AES_KEY_PLACEHOLDER";

    /** The shared invitation key, or null. */
    public static String getKey(boolean shared) {
        // With shared false, the null key makes encryptToHex and decryptHex both return null.
        return shared ? INVITE_KEY : null;
    }

    public static String encryptToHex(String text, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Masking to 0-255 keeps negative bytes as two digits. PKCS5 pads 5 bytes of text to
            // one 16-byte block, which gives 32 hex characters, and pads 16 bytes to two blocks,
            // which gives 64.
            for (byte b : out) sb.append(String.format("%02X", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Null when the text is not hex or does not decrypt with this key. */
    public static String decryptHex(String hex, String key) {
        if (hex == null || key == null) return null;
        hex = hex.trim();
        // Checked before decoding so that every pair below parses: "0aFF" gives 10, then 255,
        // which the byte cast stores as -1.
        if (hex.isEmpty() || hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]+")) return null;
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** First group of the first match of regex in text, or "". */
    public static String getSubUtilSimple(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        // groupCount is tested first, so a regex with no group returns "" rather than throwing.
        return m.find() && m.groupCount() > 0 && m.group(1) != null ? m.group(1) : "";
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // MD5 always yields 16 bytes, a 128-bit AES key, so key text of any length works; the same
        // text must be used to encrypt and to decrypt.
        byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"));
        return c;
    }
}
