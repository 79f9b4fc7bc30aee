/*
 * Encodes and decodes standard Base64 through Bouncy Castle, so it works without Android's Base64
 * class.
 */
package com.yf.mkeysca.hwsupport;

import org.bouncycastle.util.encoders.Base64;

public class HWBase64 {

    public static String encode(byte[] data) {
        return Base64.toBase64String(data);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str);
    }
}
