/*
 * Manages one RSA key pair in the Android keystore. createKeys generates the pair under the shared
 * static alias and stores the hex-encoded public key as "publicKey" through
 * MkeysService.getSeidEdit. encryptString uses the public key from the keystore certificate, and
 * decryptString uses the private key entry. Both crypto methods look up mAlias rather than their
 * alias argument, which they only test for the empty string. createKeys must run before either of
 * them; without a key, encryption returns "" and decryption returns null.
 */
package com.yf.mkeysca.systemUtil;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import com.yf.mkeysca.MkeysService;
import com.yf.mkeysca.cryptUtil.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

/**
 * @desc 密钥操作类
 */
public class KeyStoneUtils {
    //alias = "YFKey"
    public static final String SAMPLE_ALIAS = "YFKey";
    //alias
    private static String mAlias = SAMPLE_ALIAS;

    /**
     * @name 设置别名
     * @desc 设置别名
     * @param alias 别名
     * @return void 设置别名
     */
    public static void setAlias(String alias) {
        // Changes the alias for every later static call, because mAlias is shared by all callers.
        mAlias = alias;
    }

    /**
     * @name 创建密钥
     * @desc 创建密钥
     * @param context 上下文
     * @return void 创建密钥
     * @throws InvalidAlgorithmParameterException RSA初始化异常
     * @throws NoSuchProviderException 无此算法
     * @throws NoSuchAlgorithmException 无此算法
     */
    public static void createKeys(Context context) throws InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException {

        // Resets the alias, so the pair is always created under SAMPLE_ALIAS whatever setAlias was
        // given before.
        setAlias(KeyStoneUtils.SAMPLE_ALIAS);
        // Create a start and end time, for the validity range of the key pair that's about to be
        // generated.
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        // Certificate validity runs from now until ten years ahead.
        end.add(Calendar.YEAR, 10);

        // Initialize a KeyPair generator using the the intended algorithm (in this example, RSA
        // and the KeyStore.  This example uses the AndroidKeyStore.
        AlgorithmParameterSpec spec;

        // Below API 23 only the older KeyPairGeneratorSpec exists. From API 23 on,
        // KeyGenParameterSpec limits the key to decryption with PKCS#1 padding, which matches the
        // cipher string used in decryptString.
        if (Build.VERSION.SDK_INT < 23) {
            spec = new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(mAlias)
                    .setSubject(new X500Principal("CN=" + mAlias))
                    .setSerialNumber(BigInteger.valueOf(1337))
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build();
        } else {
            spec = new KeyGenParameterSpec.Builder(
                    mAlias,
                    KeyProperties.PURPOSE_DECRYPT)
                    .setCertificateSubject(new X500Principal("CN=" + mAlias))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM, KeyProperties.BLOCK_MODE_CTR,
                            KeyProperties.BLOCK_MODE_CBC, KeyProperties.BLOCK_MODE_ECB)
                    .setCertificateSerialNumber(BigInteger.valueOf(1337))
                    .setCertificateNotBefore(start.getTime())
                    .setCertificateNotAfter(end.getTime())
                    .setUserAuthenticationRequired(false)
                    .build();
        }
        // The "AndroidKeyStore" provider keeps the generated private key inside the keystore under
        // mAlias.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        generator.initialize(spec);

        KeyPair keyPair = generator.generateKeyPair();
        Log.d("wuxueshuan", "是否存在于硬件中：" + isInsideSecurityHardware(mAlias));
        Log.d("wuxueshuan", "公共密钥:" + StringUtil.byteArrayToHexString(keyPair.getPublic().getEncoded()));
        Log.d("wuxueshuan", "私钥类型:" + keyPair.getPrivate().getAlgorithm());
        // Saves the public key as hex of its encoded form; commit writes synchronously, and its
        // success flag is not checked.
        MkeysService.getSeidEdit.putString("publicKey", StringUtil.byteArrayToHexString(keyPair.getPublic().getEncoded()));
        MkeysService.getSeidEdit.commit();
    }

    /**
     * @name 是否存在于硬件中
     * @desc 是否存在于硬件中
     * @param alias 密钥标识
     * @return boolean
     */
    private static boolean isInsideSecurityHardware(String alias) {
        // Any failure returns false, including a missing alias, where getKey yields null and
        // getAlgorithm then throws.
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            PrivateKey key = (PrivateKey) ks.getKey(alias, null);

            KeyFactory factory = KeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore");
            KeyInfo keyInfo = factory.getKeySpec(key, KeyInfo.class);

            return keyInfo.isInsideSecureHardware();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @name 获取密钥库
     * @desc 获取密钥库
     * @return KeyStore
     */
    private static KeyStore getAndroidKeyStore() {
        KeyStore ks = null;
        try {
            ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
        } catch (GeneralSecurityException | IOException e) {
            // Checked keystore errors are rethrown unchecked; the catch in encryptString turns
            // them into "".
            throw new RuntimeException(e);
        }
        return ks;
    }

    /**
     * @name 公钥加密
     * @desc 公钥加密
     * @param input 待加密的数据
     * @param alias 密钥标识
     * @return String
     */
    public static String encryptString(String input, String alias) {
        // An empty alias or input returns "" before any keystore access; a null input passes this
        // test but fails on isEmpty inside the try and also yields "".
        if ("".equals(alias) || "".equals(input)){
            return "";
        }
        byte[] bytes = null;
        try {
            if (input.isEmpty()) {
                return "";
            }

            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            // Uses the certificate stored for mAlias, not the alias argument; if no key was
            // created, getCertificate gives null and the resulting exception returns "".
            c.init(Cipher.ENCRYPT_MODE, getAndroidKeyStore().getCertificate(mAlias).getPublicKey());

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            CipherOutputStream cipherOutputStream = new CipherOutputStream(
                    outputStream, c);

            cipherOutputStream.write(input.getBytes("UTF-8"));

            // Closing the stream finishes the cipher and writes the encrypted block; reading the
            // buffer before this would give no RSA output.
            cipherOutputStream.close();
            bytes = outputStream.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Base64.DEFAULT inserts line breaks, which the DEFAULT decode in decryptString accepts.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * @name 私钥解密
     * @desc 私钥解密
     * @param cipherText 待解密的数据
     * @param alias 密钥标识
     * @return String
     */
    public static String decryptString(String cipherText, String alias) {
        String strResult = "";
        // An empty alias or cipher text returns "", while a missing or non-private entry below
        // returns null, so callers must handle both.
        if ("".equals(alias) || "".equals(cipherText)){
            return strResult;
        }
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);

            // Reached only if setAlias was given null; it restores the default alias before the
            // lookup.
            if (mAlias == null) {
                setAlias(KeyStoneUtils.SAMPLE_ALIAS);
            }
            KeyStore.Entry entry = ks.getEntry(mAlias, null);

            if (entry == null) {
                return null;
            }

            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                return null;
            }

            c.init(Cipher.DECRYPT_MODE, ((KeyStore.PrivateKeyEntry) entry).getPrivateKey());

            CipherInputStream cipherInputStream = new CipherInputStream(
                    new ByteArrayInputStream(Base64.decode(cipherText, Base64.DEFAULT)), c);
            ArrayList<Byte> values = new ArrayList<>();
            int nextByte;
            // Reads the decrypted bytes one at a time until the stream ends, then copies them from
            // boxed Bytes into a plain array.
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte)nextByte);
            }

            byte[] bytes = new byte[values.size()];
            for(int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i);
            }

            // Decodes with UTF-8, the charset encryptString used to turn the plaintext into bytes.
            String finalText = new String(bytes, 0, bytes.length, "UTF-8");
            return finalText;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, and returns "".
        return strResult;
    }

}
