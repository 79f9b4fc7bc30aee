/*
 * Re-exposes every Bouncy Castle PKCS object identifier under this package and adds none of its
 * own.
 */
package com.yf.mkeysca.CertBC;

public interface PKCSObjectIdentifiers extends org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers {
}
