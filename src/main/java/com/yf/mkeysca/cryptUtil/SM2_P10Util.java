/*
 * Builds a Base64 PKCS#10 request for an SM2 public key. It prefixes the caller's hex public point
 * with a fixed DER header to form a SubjectPublicKeyInfo and DER-encodes it with the subject into
 * a CertificationRequestInfo. It has AppletManager sign that encoding with the caller's flag and
 * attaches the result under the SM3withSM2 identifier. The static helpers are separate:
 * generateSM2Key delegates key-pair creation to SM2EncDecUtils, and loadPrivateKey turns a private
 * scalar into a BouncyCastle EC key on sm2p256v1.
 */
package com.yf.mkeysca.cryptUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.yf.mkeysca.AppletManager;
import com.yf.mkeysca.constant.CAException;
import com.yf.mkeysca.cryptUtil.sm2.SM2EncDecUtils;
import com.yf.mkeysca.cryptUtil.sm2.SM2KeyVO;
import com.yf.mkeysca.systemUtil.LogUtil;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;

import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.crypto.util.SubjectPublicKeyInfoFactory;
import org.bouncycastle.jce.interfaces.ECPrivateKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPrivateKeySpec;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.util.encoders.Base64;

/**
 * 使用bcprov加载库（bouncycastle）
 * 1. 通过DN和公钥生成requestInfo；
 * <p>
 * 2. 编码：requestInfo + signature
 */
public class SM2_P10Util {
    /**
     * Static, so each constructor call replaces the context seen by every instance.
     */
    private static Context context;

    /**
     * sm2公钥的DER编码头部（算法标识和曲线OID），后接未压缩的公钥点
     */
    private String pubkeyHead = "3059301306072A8648CE3D020106082A811CCF5501822D034200";

    static String prv = "SM2_PRIVATE_KEY_PLACEHOLDER";

    static String pub = "04F030ED3345FBB03D17C21CA82C3C311E4B4664065DCD04C700EB480CCED84E66826649FADB5B22D57793244C116C2EB5039CA954370C6A71F2A463417F549A31";

    Signature mSignature;


    public SharedPreferences.Editor editor;

    /**
     * Assigns the static context field through this.
     */
    public SM2_P10Util(Context context) {
        this.context = context;
    }

    /**
     * @param publicKeyStr sm2的公钥数据
     * @param subjectDn    证书主题DN
     * @param flag         传给签名接口的参数
     * @return P10
     * @throws CAException
     */
    public String p10Request(String publicKeyStr, String subjectDn, String flag) throws CAException {
        // Any failure in this block, whether a bad DN, a bad key or a failed signing, is reported
        // as PARAM_ERROR_DN after the stack trace is printed.
        try {
            // 加载bc库
            Security.addProvider(new BouncyCastleProvider());
            // There is no empty check here; a null or malformed DN throws and ends in the catch
            // below.
            X500Name subject = new X500Name(subjectDn);
            DefaultSignatureAlgorithmIdentifierFinder sigOID = new DefaultSignatureAlgorithmIdentifierFinder();
            Log.i("p10测试：", "传入的公钥：" + publicKeyStr);
            Log.i("p10测试：", "拼接的公钥：" + pubkeyHead + publicKeyStr);
            // The header's BIT STRING length is 0x42, which is 66 bytes: one unused-bits byte plus
            // 65. So publicKeyStr must be exactly 130 hex characters, an uncompressed point
            // starting with 04, or parsing fails. The key is parsed into BouncyCastle parameters
            // and then re-encoded.
            SubjectPublicKeyInfo pubInfo = SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(PublicKeyFactory.createKey(Util.hexStringToBytes(pubkeyHead + publicKeyStr)));
            // 去生成数字签名（获取相应的OID）
            AlgorithmIdentifier sig = sigOID.find("SM3withSM2");
            // ASN.1库，对subject和公钥进行封装
            CertificationRequestInfo requestInfo = new CertificationRequestInfo(subject, pubInfo, null);
            Log.i("p10测试：", "要签名的信息，requestInfo：" + requestInfo.toString());
            // sdk的这部分签名，是在A处做的
            //---------------------------- 直接使用A提供的代码进行签名 -------------------------------
            byte[] signature = new AppletManager().reqMessageSign(StringUtil.byteArrayToHexString(requestInfo.getEncoded()), flag);
            Log.i("p10测试：", "要签名的信息，传入的字符串：" + requestInfo);
            //---------------------------- 直接使用A提供的代码进行签名 -------------------------------
            DERBitString sigBits = new DERBitString(signature);
            CertificationRequest p10 = new CertificationRequest(requestInfo, sig, sigBits);
            PKCS10CertificationRequest uu = new PKCS10CertificationRequest(p10);
            byte[] derEncoded = uu.getEncoded();
            byte[] p10Data = derEncoded;
            // The Base64 text is both logged and returned.
            String p10Base64 = new String(Base64.encode(p10Data));
            LogUtil.e("SDK中的国密p10:" + p10Base64);
            return p10Base64;
        } catch (Exception e) {
            e.printStackTrace();
            throw new CAException(CAException.PARAM_ERROR_DN);
        }
    }


    /**
     * 生成国密sm2的密钥，并返回对象。
     */
    public static SM2KeyVO generateSM2Key() throws IOException {
        // The key pair from SM2EncDecUtils is returned as produced.
        SM2KeyVO sm2KeyVO = SM2EncDecUtils.generateKeyPair();
        return sm2KeyVO;
    }


    /**
     * The scalar is not range-checked here. The curve parameters are built from sm2p256v1's curve,
     * generator and order, and the key comes from a fresh BouncyCastle provider instance that does
     * not need to be registered in Security.
     */
    public static PrivateKey loadPrivateKey(BigInteger bigInteger) throws Exception {
        try {
            X9ECParameters param = GMNamedCurves.getByName("sm2p256v1");
            ECParameterSpec localECParameterSpec = new ECParameterSpec(
                    param.getCurve(),
                    param.getG(),
                    param.getN());
            ECPrivateKeySpec priKey = new ECPrivateKeySpec(
                    bigInteger,
                    localECParameterSpec);
            BouncyCastleProvider bouncyCastleProvider = new BouncyCastleProvider();
            KeyFactory localKeyFactory = KeyFactory.getInstance(
                    "EC",
                    bouncyCastleProvider);
            ECPrivateKey ecPriKey = (ECPrivateKey) localKeyFactory.generatePrivate(priKey);
            return ecPriKey;
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
    }
}
