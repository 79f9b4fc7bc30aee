/*
 * Subclass of Bouncy Castle's PKCS#10 CertificationRequest that takes this package's
 * CertificationRequestInfo and passes all three parts unchanged to the parent.
 */
package com.yf.mkeysca.CertBC;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class CertificationRequest extends org.bouncycastle.asn1.pkcs.CertificationRequest {

    public CertificationRequest(CertificationRequestInfo requestInfo, AlgorithmIdentifier algorithm, ASN1BitString signature) {
        super(requestInfo, algorithm, signature);
    }
}
