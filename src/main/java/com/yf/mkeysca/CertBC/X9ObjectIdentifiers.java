/*
 * Extends Bouncy Castle's X9 identifiers with two SM3-with-SM2 signature identifiers, so code in
 * this package can match either the current branch or the older one.
 */
package com.yf.mkeysca.CertBC;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;

public interface X9ObjectIdentifiers extends org.bouncycastle.asn1.x9.X9ObjectIdentifiers {
    /** SM3withSM2签名算法 1.2.156.10197.1.501 */
    ASN1ObjectIdentifier sm3WithSM2Encryption = GMObjectIdentifiers.sm2sign_with_sm3;
    /** 旧版标识，早期实现使用的1.2.156.197分支 */
    ASN1ObjectIdentifier sm3WithSM2Encryption_OLD = new ASN1ObjectIdentifier("1.2.156.197.1.501");
}
