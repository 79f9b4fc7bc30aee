/*
 * Wraps the given CertificationRequest in Bouncy Castle's PKCS#10 request holder and adds nothing
 * of its own.
 */
package com.yf.mkeysca.CertBC;

public class PKCS10CertificationRequest extends org.bouncycastle.pkcs.PKCS10CertificationRequest {

    public PKCS10CertificationRequest(CertificationRequest certificationRequest) {
        super(certificationRequest);
    }
}
