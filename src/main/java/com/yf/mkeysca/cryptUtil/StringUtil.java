/*
 * Converts between bytes and text for the key code: uppercase hex, UTF-8 strings, standard and
 * URL-safe Base64, hex digests and RSA public-key decryption. Hex decoding goes to TAJniUtils, and
 * hexStr2Str and dec reuse it, so every hex input follows that method's rules. Encrypt, dec and
 * the fingerprint method return null when they fail instead of throwing, while BASE642byte turns
 * malformed input into an IOException.
 */
package com.yf.mkeysca.cryptUtil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.yf.mkeysca.tautil.TAJniUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * 字符串工具：十六进制（大写）、Base64、摘要与RSA公钥解密
 */
public class StringUtil {

    public static String byteArrayToHexString(byte[] bytes) {
        // Each byte becomes two hex digits, so the builder is sized exactly and never grows; a
        // null array throws NullPointerException here.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xFF keeps negative bytes positive, so (byte) -1 prints as FF rather
            // than a sign-extended value.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] hexStringToByteArray(String s) {
        return TAJniUtils.hexStringToByteArray(s);
    }

    public static String str2HexStr(String str) {
        return byteArrayToHexString(str.getBytes(StandardCharsets.UTF_8));
    }

    public static String hexStr2Str(String hexStr) {
        return new String(hexStringToByteArray(hexStr), StandardCharsets.UTF_8);
    }

    public static String byte2BASE64(byte[] data) {
        // NO_WRAP keeps the output on one line with no trailing newline, unlike DEFAULT.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] BASE642byte(String str) throws IOException {
        try {
            return Base64.decode(str, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Android's decoder reports bad Base64 with IllegalArgumentException; wrapping it
            // gives callers one checked exception to handle.
            throw new IOException(e);
        }
    }

    public static String encodeUrlBase64(String str) {
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String decodeUrlBase64(String str) {
        return new String(Base64.decode(str, Base64.URL_SAFE), StandardCharsets.UTF_8);
    }

    /**
     * 计算摘要，算法名为空时用SHA-256；返回十六进制串，算法不存在时返回null
     */
    public static String Encrypt(byte[] data, String encName) {
        try {
            // Null and empty both fall back to SHA-256, so Encrypt(data, null) returns 64
            // uppercase hex characters.
            if (encName == null || encName.equals("")) {
                encName = "SHA-256";
            }
            return byteArrayToHexString(MessageDigest.getInstance(encName).digest(data));
        } catch (Exception e) {
            // Any failure, including an unknown algorithm name or null data, ends here and yields
            // null.
            return null;
        }
    }

    /**
     * 用RSA公钥解密十六进制密文，返回明文的十六进制串；失败返回null
     */
    public static String dec(String hexData, PublicKey publicKey) {
        try {
            // PKCS#1 v1.5 padding; decrypting with a public key only succeeds for data produced
            // with the matching private key.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            return byteArrayToHexString(cipher.doFinal(hexStringToByteArray(hexData)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 应用签名证书的SHA-256指纹（十六进制），取不到时返回null
     */
    public static String getCertificateSHA256Fingerprint(Context context) {
        try {
            // Only the first signer certificate is hashed; its SHA-256 gives a 64-character
            // uppercase hex string, and a missing package or empty array lands in the catch.
            byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            return Encrypt(cert, "SHA-256");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
