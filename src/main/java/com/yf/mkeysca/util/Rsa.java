/*
 * Signs and verifies strings with SHA256WithRSA, passing keys and signatures as text through
 * HWBase64. sign builds a PKCS#8 private key and signs the UTF-8 bytes of content. doCheck
 * rebuilds an X.509 public key and verifies a signature made the same way, so the two methods pair
 * up when given matching keys. Neither keeps any state.
 */
package com.yf.mkeysca.util;

import com.yf.mkeysca.hwsupport.HWBase64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * 描述：RSA签名与验签
 */
public class Rsa {

    public static final String SIGN_ALGORITHMS = "SHA256WithRSA";

    /**
     * Any failure, such as a malformed key or undecodable text, is printed and turned into a null
     * return, so callers must check for null.
     */
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(HWBase64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            signature.update(content.getBytes("utf-8"));
            byte[] signed = signature.sign();
            return HWBase64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns false both for a signature that does not match and for any exception, so false
     * cannot tell a bad signature from a bad key or bad input.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {


        try {

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = HWBase64.decode(publicKey);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            // Must hash the same UTF-8 bytes that sign used, or valid signatures fail to verify.
            signature.update(content.getBytes("utf-8"));
            boolean bverify = signature.verify(HWBase64.decode(sign));
            return bverify;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
