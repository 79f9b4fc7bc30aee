/*
 * Builds a Base64 PKCS#10 certificate request for an RSA public key given as a hex modulus and a
 * subject DN. The public exponent is always 65537. Each p10Request overload DER-encodes the
 * subject and key into a CertificationRequestInfo and sends that encoding as hex to
 * AppletManager.reqMessageSign. It then wraps the returned bytes with the SHA256withRSA algorithm
 * identifier and DER- and Base64-encodes the finished request. signReqInfo is a separate local
 * signer that takes a PrivateKey, and the singleton only carries a settable p10 string.
 */
package com.yf.mkeysca.cryptUtil;

import android.os.Build;

import com.yf.mkeysca.AppletManager;
import com.yf.mkeysca.constant.CAException;
import com.yf.mkeysca.systemUtil.LogUtil;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Security;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.util.SubjectPublicKeyInfoFactory;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.util.encoders.Base64;

/**
 * 使用bcprov加载库（bouncycastle），生成P10
 * <p>
 * 1. 编码：DN+公钥 --》 requestInfo；
 * <p>
 * 2. 在A处签名，获取签名的结果  --》 signature；
 * <p>
 * 3. 编码：requestInfo + signature
 */

public class P10_RequestOne {

    /**
     * Lazily created on the first getIntance call and reused afterwards; the static p10Request
     * methods do not go through it.
     */
    private static P10_RequestOne mIntance = null;

    /**
     * Serves both as the local signing algorithm in signReqInfo and as the algorithm identifier in
     * the request, so the bytes returned by the applet must be a SHA256withRSA signature for the
     * request to verify.
     */
    private static final String signAlg = "SHA256withRSA";

    private static final String BC = "BC";

    public static P10_RequestOne getIntance() {
        if (mIntance == null) {
            mIntance = new P10_RequestOne();
        }
        return mIntance;
    }

    /**
     * Only changed through setP10; p10Request returns its result and does not store it here.
     */
    private String p10;

    public String getP10() {
        return p10;
    }

    public void setP10(String p10) {
        this.p10 = p10;
    }

    /**
     * 对requestInfo签名
     *
     * @param p10ReqInfo 要签名的requestInfo数据
     * @param privateKey 签名用的私钥
     * @return 签名结果
     * @throws OperatorCreationException
     * @throws IOException
     */
    public static byte[] signReqInfo(byte[] p10ReqInfo, PrivateKey privateKey) throws OperatorCreationException, IOException {
        // Names the "BC" provider explicitly, so BouncyCastle must already be registered in
        // Security, for example by an earlier p10Request call; this method does not register it
        // itself.
        ContentSigner signer = new JcaContentSignerBuilder(signAlg).setProvider(BC).build(privateKey);
        // The whole request-info encoding is written to the signer's stream before getSignature,
        // so the signature covers exactly these bytes.
        signer.getOutputStream().write(p10ReqInfo);
        return signer.getSignature();
    }

    /**
     * 根据RSA公钥模数和DN生成Base64编码的P10。
     *
     * @param publicKeyStr 16进制的RSA公钥模数
     * @param subjectDn    证书主题DN
     * @return Base64编码的P10
     * @throws CAException
     */
    public static String p10Request(String publicKeyStr, String subjectDn) throws CAException {
        // Every exception in this block, including the CAException for an empty DN, is caught
        // below and rethrown as REE_P10_DATASIGN_NULL_ERROR.
        try {
            // 加载bc库
            Security.addProvider(new BouncyCastleProvider());
            DefaultSignatureAlgorithmIdentifierFinder sigOID = new DefaultSignatureAlgorithmIdentifierFinder();
            // A null or empty DN is rejected before any key parsing; a DN that is present but
            // malformed fails later in the X500Name constructor.
            if (subjectDn == null || "".equals(subjectDn)) {
                throw new CAException(CAException.PARAM_ERROR_DN);
            }
            LogUtil.v("传入的公钥:" + publicKeyStr);
            BigInteger Modulus = new BigInteger(publicKeyStr, 16);
            BigInteger publicExponent = new BigInteger("10001", 16);
            System.out.println(Modulus.toString());
            System.out.println(publicExponent.toString());
            // Only the modulus comes from the caller; for example "C3" parses to modulus 195, and
            // the exponent hex "10001" is 65537. Non-hex input or null throws here and ends up as
            // the catch-all error.
            RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(new BigInteger(publicKeyStr, 16), new BigInteger("10001", 16));
            KeyFactory keyFactory = null;
            // On API level 28 and above the default RSA provider is used; on lower levels the
            // KeyFactory is taken from BouncyCastle by name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                keyFactory = KeyFactory.getInstance("RSA");
            } else {
                keyFactory = KeyFactory.getInstance("RSA", BC);
            }
            RSAPublicKey publickey = (RSAPublicKey) keyFactory.generatePublic(publicKeySpec);
            // The JCA key is converted to BouncyCastle RSAKeyParameters, where false marks a
            // public key, so that the factory can build the SubjectPublicKeyInfo.
            SubjectPublicKeyInfo pubInfo = SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(new RSAKeyParameters(false, publickey.getModulus(), publickey.getPublicExponent()));
            X500Name subject = new X500Name(subjectDn);
            // Passed as null, so the request carries no attributes.
            ASN1Set attributes = null;
            CertificationRequestInfo requestInfo = new CertificationRequestInfo(subject, pubInfo, attributes);
            // 在requestInfo基础上拼接上签名的结果
            AlgorithmIdentifier sig = sigOID.find(signAlg);
            LogUtil.v("p10组成requestInfo内容:" + requestInfo);

            //在A处，对requestInfo签名
            byte[] signature = new AppletManager().reqMessageSign(StringUtil.byteArrayToHexString(requestInfo.getEncoded()));

            LogUtil.e("申请信息签名结果:" + StringUtil.byte2BASE64(signature));
            // The signature bytes go into the BIT STRING unchanged.
            DERBitString sigBits = new DERBitString(signature);
            CertificationRequest p10obj = new CertificationRequest(requestInfo, sig, sigBits);
            PKCS10CertificationRequest uu = new PKCS10CertificationRequest(p10obj);
            byte[] derEncoded = uu.getEncoded();
            byte[] p10Data = derEncoded;
            String hex = StringUtil.byteArrayToHexString(p10Data);
            LogUtil.v("16进制的p10:" + hex);
            // The Base64 output is ASCII, so converting it with the default charset yields the
            // same text.
            String p10Base64 = new String(Base64.encode(p10Data));

            System.out.println(p10Base64);

            return p10Base64;
        } catch (Exception e) {
            throw new CAException(CAException.REE_P10_DATASIGN_NULL_ERROR);
        }
    }

    /**
     * 根据RSA公钥模数和DN生成Base64编码的P10。
     *
     * @param publicKeyStr 16进制的RSA公钥模数
     * @param subjectDn    证书主题DN
     * @param flag         传给签名接口的参数
     * @return Base64编码的P10
     * @throws CAException
     */
    public static String p10Request(String publicKeyStr, String subjectDn, String flag) throws CAException {
        // Same steps as the two-argument overload, except that flag is forwarded to reqMessageSign
        // and the provider is named by a literal; failures are mapped the same way.
        try {
            // 加载bc库
            Security.addProvider(new BouncyCastleProvider());
            DefaultSignatureAlgorithmIdentifierFinder sigOID = new DefaultSignatureAlgorithmIdentifierFinder();
            if (subjectDn == null || "".equals(subjectDn)) {
                throw new CAException(CAException.PARAM_ERROR_DN);
            }
            LogUtil.v("传入的公钥:" + publicKeyStr);
            BigInteger Modulus = new BigInteger(publicKeyStr, 16);
            BigInteger publicExponent = new BigInteger("10001", 16);
            System.out.println(Modulus.toString());
            System.out.println(publicExponent.toString());
            RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(new BigInteger(publicKeyStr, 16), new BigInteger("10001", 16));
            KeyFactory keyFactory = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                keyFactory = KeyFactory.getInstance("RSA");
            } else {
                keyFactory = KeyFactory.getInstance("RSA", "BC");
            }
            RSAPublicKey publickey = (RSAPublicKey) keyFactory.generatePublic(publicKeySpec);
            SubjectPublicKeyInfo pubInfo = SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(new RSAKeyParameters(false, publickey.getModulus(), publickey.getPublicExponent()));
            X500Name subject = new X500Name(subjectDn);
            ASN1Set attributes = null;
            CertificationRequestInfo requestInfo = new CertificationRequestInfo(subject, pubInfo, attributes);
            // 在requestInfo基础上拼接上签名的结果
            AlgorithmIdentifier sig = sigOID.find(signAlg);
            LogUtil.v("p10组成requestInfo内容:" + requestInfo);

            //在A处，对requestInfo签名
            byte[] signature = new AppletManager().reqMessageSign(StringUtil.byteArrayToHexString(requestInfo.getEncoded()), flag);

            LogUtil.e("申请信息签名结果:" + StringUtil.byte2BASE64(signature));
            DERBitString sigBits = new DERBitString(signature);
            CertificationRequest p10obj = new CertificationRequest(requestInfo, sig, sigBits);
            PKCS10CertificationRequest uu = new PKCS10CertificationRequest(p10obj);
            byte[] derEncoded = uu.getEncoded();
            byte[] p10Data = derEncoded;
            String hex = StringUtil.byteArrayToHexString(p10Data);
            LogUtil.v("16进制的p10:" + hex);
            String p10Base64 = new String(Base64.encode(p10Data));

            System.out.println(p10Base64);

            return p10Base64;
        } catch (Exception e) {
            throw new CAException(CAException.REE_P10_DATASIGN_NULL_ERROR);
        }
    }
}
