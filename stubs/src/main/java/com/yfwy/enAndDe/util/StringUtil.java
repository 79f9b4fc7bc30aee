// Stand-in for the vendor's string helper: hex text of bytes.
package com.yfwy.enAndDe.util;

import org.bouncycastle.util.encoders.Hex;

public class StringUtil {

    public static String bytesToHexString(byte[] bytes) {
        return Hex.toHexString(bytes);
    }
}
