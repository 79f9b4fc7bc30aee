/*
 * Exposes Bouncy Castle's PKCS#10 request-info type under this package, passing subject,
 * public-key info and attributes unchanged to the library constructor.
 */
package com.yf.mkeysca.CertBC;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public class CertificationRequestInfo extends org.bouncycastle.asn1.pkcs.CertificationRequestInfo {

    public CertificationRequestInfo(X500Name subject, SubjectPublicKeyInfo pkInfo, ASN1Set attributes) {
        super(subject, pkInfo, attributes);
    }
}
