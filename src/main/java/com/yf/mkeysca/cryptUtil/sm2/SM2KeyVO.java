/*
 * Holds one SM2 key pair as an immutable value: the public key as a curve point and the private
 * key as an integer, both set only in the constructor.
 */
package com.yf.mkeysca.cryptUtil.sm2;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECPoint;

/**
 * 国密SM2密钥对：公钥点与私钥数
 */
public class SM2KeyVO {
    private final ECPoint publicKey;
    private final BigInteger privateKey;

    public SM2KeyVO(ECPoint publicKey, BigInteger privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public ECPoint getPublicKey() {
        return publicKey;
    }

    public BigInteger getPrivateKey() {
        return privateKey;
    }
}
