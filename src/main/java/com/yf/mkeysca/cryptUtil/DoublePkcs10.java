/*
 * Builds a PKCS#10 certificate request for generated key pairs and returns its DER bytes.
 * generateDoublePKCS10Request creates a signing pair and a temporary pair. When a second
 * certificate is requested, buildTemporaryPublicKeyP10Attributes packs the temporary public key
 * and pwdKey into a two-element attribute set. The four-argument generateCertificateSigningRequest
 * encodes the request info and signs it through SmUtil with the signing private key;
 * buildCertificationRequestData then wraps info, algorithm identifier and signature into the final
 * request. Both pairs stay in static fields after each call, and many steps print intermediate
 * values to standard output.
 */
package com.yf.mkeysca.cryptUtil;

import com.yf.mkeysca.CertBC.CertificationRequest;
import com.yf.mkeysca.CertBC.CertificationRequestInfo;
import com.yf.mkeysca.CertBC.PKCS10CertificationRequest;
import com.yf.mkeysca.CertBC.PKCSObjectIdentifiers;
import com.yf.mkeysca.CertBC.X9ObjectIdentifiers;
import com.yf.mkeysca.constant.CAException;
import com.yf.mkeysca.hwsupport.HWBase64;
import com.yfwy.enAndDe.util.SmUtil;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;

public class DoublePkcs10 {

    //组装后的扩展的原始数据
    static ASN1Set metadata = null;

    // 结果的byte数组
    static byte[] byteCSRDoubleCert = null;
    /**
     * Signing pair from the most recent request, shared by all callers. genSM2KeyPair also returns
     * it when no generator can be obtained, so it may be the previous call's pair or null.
     */
    private static KeyPair keyPair;
    /**
     * Temporary pair from the most recent request, stored even when isDoubleCert is false.
     */
    private static KeyPair tempKeyPair;
    SmUtil clsSmUtile;





    /**
     * 生成双证书请求包
     *
     * @param randomNum
     * @param subject
     * @param pwdKey
     * @param isDoubleCert 是否双证书
     * @return byte[]
     * @throws CAException
     */
    public static byte[] generateDoublePKCS10Request(int randomNum, X500Name subject,
                                                     String pwdKey, boolean isDoubleCert) throws CAException {

        // Both pairs are always generated. Index 0 signs the request, and index 1's public key is
        // used only when isDoubleCert is true.
        KeyPair[] keyPairRsa = new KeyPair[2];
        try {
            KeyPair kp = genSM2KeyPair();
            keyPairRsa[0] = kp;
            KeyPair keyPairTemp = genSM2KeyPair();
            keyPairRsa[1] = keyPairTemp;
        } catch (CAException e) {
            keyPairRsa[0] = null;
            // 双证书时的临时秘钥
            keyPairRsa[1] = null;
        }
        // strKeyID is passed as "", which routes the temporary key through
        // buildTemporaryPublicKeySM2Data. A null encryption key means the request carries no
        // attribute set.
        byte[] resultByte = generateCertificateSigningRequest(subject,
                keyPairRsa[0], "", isDoubleCert ? keyPairRsa[1].getPublic() : null, pwdKey);

        // The static fields are assigned only after the request is built, so an exception during
        // building leaves the previous pairs in place.
        keyPair = keyPairRsa[0];
        tempKeyPair = keyPairRsa[1];



        return resultByte;
    }



    /**
     * 生成证书请求
     *
     * @param subject
     * @param keyPair
     * @param strKeyID
     * @param publicKeyEnc
     * @param pwdKey
     * @return 组装得到的PKCS10格式证书请求
     * @throws CAException
     */
    private final static byte[] generateCertificateSigningRequest(X500Name subject,
                                                                  KeyPair keyPair, String strKeyID, PublicKey publicKeyEnc, String pwdKey)
            throws CAException {
        // This local variable hides the static metadata field, so the static field is never
        // updated here.
        ASN1Set metadata = null;

        if (publicKeyEnc != null) {
            // 组装双证书扩展数据
            metadata = buildTemporaryPublicKeyP10Attributes(publicKeyEnc, pwdKey, strKeyID);
        }
        return generateCertificateSigningRequest(subject, keyPair, strKeyID, metadata);
    }

    /**
     * 封装双证书的扩展字段数据
     *
     * @param pb
     * @param pwdKey
     * @param strKeyID
     * @return
     */
    final static ASN1Set buildTemporaryPublicKeyP10Attributes(PublicKey pb,
                                                              String pwdKey, String strKeyID) throws CAException {

        byte[] bpame = pb.getEncoded();
        final String strDoubleCert = DoublePkcs10.byte2BASE64(bpame);
        System.out.println("double certificate Temp PublicKey BASE64:" + strDoubleCert);

        // Reparses the DER encoding so the raw public key bytes can be reached for the RSA and SM2
        // layouts below.
        SubjectPublicKeyInfo subpbfo = SubjectPublicKeyInfo.getInstance(pb.getEncoded());

        //封装相关oid信息
        ASN1EncodableVector vec70 = new ASN1EncodableVector();
        // First attribute: SEQUENCE { OID, PrintableString(pwdKey) }.
        DERPrintableString temPublicKey = new DERPrintableString(pwdKey);
        //新建bit序列
        vec70.add(new ASN1ObjectIdentifier(
                ""));
        vec70.add(temPublicKey);
        DERSequence extdata70 = new DERSequence(vec70);

        // 新建oid a80
        ASN1ObjectIdentifier a80 = new ASN1ObjectIdentifier(
                "");
        // 用于二次包装oid和70的内容
        ASN1EncodableVector vec80 = new ASN1EncodableVector();
        //把oid放进去
        vec80.add(a80);
        DEROctetString bitS = null;
        // strKeyID picks how the temporary key is embedded: "RSA" stores the parsed key structure,
        // while "" stores the fixed-size byte layout.
        boolean isRsa = ( "RSA".equals(strKeyID) ? true : false);
        //如果是RSA的话
        if (isRsa) {
            try {
                // An IOException here is swallowed, leaving bitS null.
                bitS = new DEROctetString(subpbfo.parsePublicKey());
            } catch (IOException e) {
            }
        } else if ("".equals(strKeyID)) { //如果是SM2
            byte[] byteSM2pbKeyXmlSM2 = buildTemporaryPublicKeySM2Data(subpbfo);
            final String strDoubleCertSM2 = DoublePkcs10.byte2BASE64(byteSM2pbKeyXmlSM2);
            System.out.println("double certificate Temp PublicKey Build BASE64:" + strDoubleCertSM2);
            bitS = new DEROctetString(byteSM2pbKeyXmlSM2);
        } else if ("".equals(strKeyID)) {
        }
        //八十级别序列，一个id，一个密钥
        ASN1EncodableVector vec80next = new ASN1EncodableVector();
        //八十级别序列，id放进去
        vec80next.add(new ASN1Integer(1));
        //八十级别序列，密钥放进去
        vec80next.add(bitS);
        DERSequence extdata80a = new DERSequence(vec80next);
        DEROctetString extdata80 = null;
        try {
            //二次封装
            extdata80 = new DEROctetString(extdata80a);
        } catch (IOException e) {
        }
        //封装后的数据放进去
        vec80.add(extdata80);
        // Second attribute: SEQUENCE { OID, OCTET STRING(inner sequence) }.
        DERSequence vec80seq = new DERSequence(vec80);
        ASN1EncodableVector set0 = new ASN1EncodableVector();

        //把oid 70 的序列放进去
        set0.add(extdata70);
        //把oid 80 的序列放进去
        set0.add(vec80seq);
        // DER encoding of a SET orders members by their encodings, so the output order may differ
        // from the order in which they were added.
        DERSet setroot = new DERSet(set0);
        return setroot;
    }

    /**
     * @param subject
     * @param keyPair
     * @param strKeyID
     * @param metadata
     * @return
     * @throws CAException
     */
    private final static byte[] generateCertificateSigningRequest(final X500Name subject, final KeyPair keyPair,
                                                                   final String strKeyID, final ASN1Set metadata) throws CAException {
        //创建X.509 证书请求的 实例
        PublicKey publicKey = keyPair.getPublic();
        // Only the private key signs. The public key goes into the request info.
        PrivateKey p = keyPair.getPrivate();

        SubjectPublicKeyInfo subjectPublicKeyInfo = null;
        try {
            // A failure here is swallowed, leaving subjectPublicKeyInfo null when the request info
            // is built.
            subjectPublicKeyInfo = SubjectPublicKeyInfo.getInstance(publicKey.getEncoded());
        } catch (Exception e) {
        }

        /*<CertificationRequestInfo>  */
        CertificationRequestInfo p10Info = new CertificationRequestInfo(subject, subjectPublicKeyInfo, metadata);
        //开始签名
        byte[] signature = null;
        byte[] byteSourceData = null;
        String encoding = "";
        try {
            // Every encoding exception is swallowed, leaving byteSourceData null for the logging
            // and signing that follow.
            byteSourceData = p10Info.getEncoded(encoding);
        } catch (IOException e) {
        } catch (IllegalStateException e) {
        } catch (Exception e) {
        }
        final String strDoubleCert = DoublePkcs10.byte2BASE64(byteSourceData);
        // 原始数据
        System.out.println("double certificate strSourceData BASE64:" + strDoubleCert);
        final String strDoubleCert1 = com.yfwy.enAndDe.util.StringUtil.bytesToHexString(byteSourceData);
        // 原始数据
        System.out.println("double certificate strSourceData HEX:" + strDoubleCert1);
        // Signs exactly the encoded request info. A verifier recomputes the signature over those
        // same bytes, so the info must not change after this point.
        signature = signP10CertificationRequestFromSE(
                    byteSourceData, p);
        final byte[] bSourceDataPublic = keyPair.getPrivate().getEncoded();
        final byte[] bSourceDataPublic2 = publicKey.getEncoded();
        final String strDoublePubKeyBase64 = DoublePkcs10
                .byte2BASE64(bSourceDataPublic2);
        final String strDoublePubKeyHex = com.yfwy.enAndDe.util.StringUtil
                .bytesToHexString(bSourceDataPublic2);
        System.out.println("double certificate Sign PubKey  hex:"
                + strDoublePubKeyHex);
        final String str = DoublePkcs10
                .byte2BASE64(bSourceDataPublic);
        final String strDoubleCertSign1 = DoublePkcs10.byte2BASE64(signature);
        // 签名
        System.out.println("double certificate Sign DATA  BASE64:" + strDoubleCertSign1);
        final String strDoubleCertSignhex = com.yfwy.enAndDe.util.StringUtil
                .bytesToHexString(signature);
        System.out
                .println("double certificate Sign DATA  HEX:" + strDoubleCertSignhex);
        // Wraps the info and the signature into the final request.
        return buildCertificationRequestData(p10Info, signature);
    }



    /**
     * 双证书的组装PCKS10；
     * @param p10Info
     * @param paramByte
     * @return
     * @throws CAException
     */
    final static byte[] buildCertificationRequestData(CertificationRequestInfo p10Info, byte[] paramByte) throws CAException {
        // The returned array is discarded; the call only splits and logs the signature, and it
        // needs at least 64 bytes.
        buildSM2SignData(paramByte);
        if (p10Info == null) {
            throw new CAException(CAException.PARAM_ERROR_DN);
        }
        if ((paramByte == null)) {
            throw new CAException(CAException.PARAM_ERROR_DN);
        }

        // The map is rebuilt on every call. Only the sm3WithSM2Encryption identifier is used, so
        // every request is labelled with that algorithm whatever key was used.
        ASN1ObjectIdentifier sigId = buildNameOidMap().get("sm3WithSM2Encryption");
        if (null == sigId) {
            throw new CAException(CAException.PARAM_ERROR_DN);
        }
        //新建算法标识符
        AlgorithmIdentifier sigAlgId = new AlgorithmIdentifier(sigId, DERNull.INSTANCE);

        //算法标识符加上签名信息
        CertificationRequest certificationRequest = new CertificationRequest(p10Info, sigAlgId, new DERBitString(paramByte));
        byte[] temByte = null;
        try {
            temByte = certificationRequest.getEncoded("");
        } catch (Exception e1) {
            // Every failure in this method maps to the same PARAM_ERROR_DN code, so the code alone
            // does not show which step failed.
            throw new CAException(CAException.PARAM_ERROR_DN);
        }
        final String strDoubleCert = DoublePkcs10.byte2BASE64(temByte);
        // 原始数据
        System.out
                .println("double certificate CERT request BASE64:" + strDoubleCert);

        //新建pckcs10证书请求
        PKCS10CertificationRequest pkcs10 = new PKCS10CertificationRequest(certificationRequest);
        //设置2进制
        byte[] bytePKCS10 = null;
        try {
            bytePKCS10 = pkcs10.getEncoded();
        } catch (IOException e1) {
            throw new CAException(CAException.PARAM_ERROR_DN);
        }
        try {
            Base64.encode(bytePKCS10);
        } catch (Exception e) {
            throw new CAException(CAException.PARAM_ERROR_DN);
        }

        String baseStr = DoublePkcs10.byte2BASE64(bytePKCS10);
        System.out
                .println("double certificate CERT request PKCS10CertificationRequest ENcoding BASE64:" + baseStr);


        //返回pckcs10对象
        return bytePKCS10;
    }





    /**
     * 对数据进行SM3withSM2签名
     * @param bSourceData
     * @param pvk
     * @return
     */
    private static byte[] signP10CertificationRequestFromSE(byte[] bSourceData, PrivateKey pvk) {

        //组装国密
        byte[] strUse = "useid".getBytes();
        // The bytes of "useid" serve as the signer ID. Because the SM2 signing input includes the
        // ID, a verifier must supply the same bytes.
        final String strDoubleCertPubKeyHex = com.yfwy.enAndDe.util.StringUtil
                .bytesToHexString(strUse);
        System.out.println("double certificate Sign user id  hex:" + strDoubleCertPubKeyHex);
        byte[] byteGo = null;

        byteGo =  SmUtil.signSm3WithSm2Asn1Rs(bSourceData,strUse, pvk);

        return byteGo;
    }

    /**
     * 组装temp证书SM2的数据结构
     * @param publicKeyInfo
     * @return
     */
    final static byte[] buildTemporaryPublicKeySM2Data(SubjectPublicKeyInfo publicKeyInfo) {
        //32 4 32
        byte[] bcPublicKey = new byte[136];
        byte[] byteOid = null;//oid
        byte[] byteLength = null;
        // Bytes of the public key BIT STRING. Copying from index 1 skips the first byte and takes
        // the next two 32-byte halves, which are logged as X and Y.
        byte[] b = publicKeyInfo.getPublicKeyData().getBytes();
        byte[] oid2 = new byte[32];
        byte[] oid3 = new byte[32];
        System.arraycopy(b, 1, oid2, 0, 32);
        System.arraycopy(b, 33, oid3, 0, 32);
        final String strDoubleCert11 = byte2BASE64(b);
        System.out.println("double certificate Temp PublicKey Build Proc BASE64:" + strDoubleCert11);
        final String strDoubleCert1 = byte2BASE64(oid2);
        System.out.println("double certificate Temp PublicKey XXXXXX Build Proc BASE64:" + strDoubleCert1);
        final String strDoubleCert2 = byte2BASE64(oid3);
        System.out.println("double certificate Temp PublicKey YYYYYY Build Proc BASE64:" + strDoubleCert2);
        byteLength = new byte[]{};
        byteOid = new byte[]{};
        System.arraycopy(byteLength, 0, bcPublicKey, 0, 4);
        System.arraycopy(byteOid, 0, bcPublicKey, 4, 4);
        System.arraycopy(oid2, 0, bcPublicKey, 8, 32);
        System.arraycopy(oid3, 0, bcPublicKey, 8 +32 +32, 32);
        return bcPublicKey;
    }

    /**
     * 组装签名的sm2数据结构
     * @param signbyte
     * @return
     */
    final static byte[] buildSM2SignData(byte[] signbyte) {
        //32 4 32
        byte[] bcPublicKey = new byte[71];
        byte[] byteOid = null;//oid
        byte[] byteLength = null;
        byte[] oid2 = new byte[32];
        byte[] oid3 = new byte[32];
        // Bytes 0–31 and 32–63 of the signature become the two halves logged as R and S. Fewer
        // than 64 bytes makes arraycopy throw.
        System.arraycopy(signbyte, 0, oid2, 0, 32);
        System.arraycopy(signbyte, 32, oid3, 0, 32);
        // bcPublicKey is still all zeros here, so this log prints 71 zero bytes in Base64.
        final String strDoubleCertSign = byte2BASE64(bcPublicKey);
        // 签名
        System.out.println("double certificate SignValue BASE64:" + strDoubleCertSign);
        final String strDoubleCert1 = byte2BASE64(oid2);
        System.out.println("double certificate SignValue RRRRRR Build Proc BASE64:" + strDoubleCert1);
        final String strDoubleCert2 = byte2BASE64(oid3);
        System.out.println("double certificate SignValue SSSSSS Build Proc BASE64:" + strDoubleCert2);
        byteLength = new byte[]{};
        byteOid = new byte[]{};
        System.arraycopy(byteLength, 0, bcPublicKey, 0, 4);
        System.arraycopy(oid2, 0, bcPublicKey, 4, 32);
        System.arraycopy(byteOid, 0, bcPublicKey, 4 +32, 3);
        System.arraycopy(oid3, 0, bcPublicKey, 4 + 32 + 3, 32);
        return bcPublicKey;
    }

    /**
     * 生成公私钥对
     * @return
     */
    private static KeyPair genSM2KeyPair() throws CAException {
        // Builds the parameter spec once and reuses it for both initialize calls.
        ECGenParameterSpec sm2Spec = new ECGenParameterSpec("");
        KeyPairGenerator kpg;
        try {
            kpg = KeyPairGenerator.getInstance("", new BouncyCastleProvider());
        try {
            // Initialize the key generator and generate a KeyPair
            kpg.initialize(sm2Spec);
            // The second initialize call replaces the first and supplies a fresh SecureRandom.
            // InvalidAlgorithmParameterException is swallowed, so generation still runs in
            // whatever state the generator is left.
            kpg.initialize(sm2Spec, new SecureRandom());
        } catch (InvalidAlgorithmParameterException e) {
            }
            return kpg.generateKeyPair();
        } catch (NoSuchAlgorithmException e1) {
        }

        // Reached only when getInstance throws NoSuchAlgorithmException. It then returns the
        // static keyPair field, which holds the previous request's pair or null.
        return keyPair;

    }


    /**
     * 构建签名算法
     * @return
     */
    private static Map<String, ASN1ObjectIdentifier> buildNameOidMap() {
        // A ConcurrentHashMap rejects null values, so if any identifier constant were null the
        // matching put would throw NullPointerException.
        Map<String, ASN1ObjectIdentifier> nameOidMap = new ConcurrentHashMap<String, ASN1ObjectIdentifier>(
                16);
        /*
         * RSA Encryption
         */
        nameOidMap.put("md5WithRSAEncryption",
                PKCSObjectIdentifiers.md5WithRSAEncryption);
        nameOidMap.put("sha1WithRSAEncryption",
                PKCSObjectIdentifiers.sha1WithRSAEncryption);
        nameOidMap.put("sha256WithRSAEncryption",
                PKCSObjectIdentifiers.sha256WithRSAEncryption);
        nameOidMap.put("sha384WithRSAEncryption",
                PKCSObjectIdentifiers.sha384WithRSAEncryption);
        nameOidMap.put("sha512WithRSAEncryption",
                PKCSObjectIdentifiers.sha512WithRSAEncryption);

        /*
         * SM2 Encryption
         */
        nameOidMap.put("sm3WithSM2Encryption", X9ObjectIdentifiers.sm3WithSM2Encryption);
        nameOidMap.put("sm3WithSM2Encryption_OLD", X9ObjectIdentifiers.sm3WithSM2Encryption_OLD);

        /*
         * ECDSA Encryption
         */
        nameOidMap.put("sha1WithECDSAEncryption",
                X9ObjectIdentifiers.ecdsa_with_SHA1);
        nameOidMap.put("sha256WithECDSAEncryption",
                X9ObjectIdentifiers.ecdsa_with_SHA256);
        nameOidMap.put("sha384WithECDSAEncryption",
                X9ObjectIdentifiers.ecdsa_with_SHA384);
        nameOidMap.put("sha512WithECDSAEncryption",
                X9ObjectIdentifiers.ecdsa_with_SHA512);

        // Callers get a read-only view, so a lookup cannot change the map.
        return Collections.unmodifiableMap(nameOidMap);
    }

    /**
     * 字节数组进行base64编码。 编码后的字节数组被转化为字符串。
     *
     * @param data
     *            二进制字节数组
     */
    public static String byte2BASE64(final byte[] data) {
        return HWBase64.encode(data);
    }

    private static byte[] formatOutputSM2SignValue(final byte[] paramByte,
                                                   final int format) {
        // Format 2 returns the input unchanged, while format 1 and every other value return null.
        if (format == 1) {
            return null;
        }
        if (format == 2) {
            return paramByte;
        }
        return null;
    }

    private static byte[] signP10CertificationRequest(PrivateKey privateKey, byte[] data) throws CAException {
        return null;
    }

}
