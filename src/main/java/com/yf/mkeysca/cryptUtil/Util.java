/*
 * Offers hex-to-bytes decoding under another name and passes it straight through to StringUtil.
 */
package com.yf.mkeysca.cryptUtil;

public class Util {

    public static byte[] hexStringToBytes(String hexString) {
        return StringUtil.hexStringToByteArray(hexString);
    }
}
