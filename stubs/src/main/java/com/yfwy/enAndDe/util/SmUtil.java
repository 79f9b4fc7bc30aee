// Stand-in for the vendor's SM (GM/T) crypto helper: SM2 signature over SM3 with a user id, through BouncyCastle.
package com.yfwy.enAndDe.util;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;

import org.bouncycastle.jcajce.spec.SM2ParameterSpec;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class SmUtil {

    /** Signs data with SM3withSM2 under the given user id; the result is the ASN.1 SEQUENCE of r and s. */
    public static byte[] signSm3WithSm2Asn1Rs(byte[] data, byte[] userId, PrivateKey privateKey) {
        try {
            Signature signature = Signature.getInstance("SM3withSM2", new BouncyCastleProvider());
            signature.setParameter(new SM2ParameterSpec(userId));
            signature.initSign(privateKey);
            signature.update(data);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
