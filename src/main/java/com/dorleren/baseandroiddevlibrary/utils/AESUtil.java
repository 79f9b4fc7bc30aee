/*
 * Encrypts a string with AES and returns the cipher bytes as uppercase hex, using a fixed key
 * unless the caller passes one.
 */
package com.dorleren.baseandroiddevlibrary.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding加密，结果为大写十六进制（可直接拼在URL中）
 */
public class AESUtil {
    /**
     * 默认密钥（16字节），须与服务端一致
     */
    private static final String DEFAULT_KEY = "BaseAndroidAesKy";

    public static String aesEncrypt(String content) {
        return aesEncrypt(content, DEFAULT_KEY);
    }

    public static String aesEncrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes must be 16, 24 or 32 long; otherwise init fails and the method
            // returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : encrypted) {
                // Padding rounds up to whole 16-byte blocks, and each byte becomes two hex digits.
                // Five input bytes give 16 bytes, or 32 characters; 16 input bytes give 32 bytes,
                // or 64 characters.
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
