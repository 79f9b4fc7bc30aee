/*
 * Encrypts and decrypts data with AES in ECB mode with PKCS5 padding, and carries ciphertext as
 * single-line Base64 text. Each method first requires a key string of exactly 16 characters,
 * builds the AES key from that string's bytes, and runs one doFinal over the whole input. The
 * one-argument encrypt and decrypt build their key from fixed slices of the three static strings
 * instead of taking it from the caller, so they reverse each other. Any failure, from a bad key
 * length to bad Base64 or bad padding, comes back as null rather than as an exception.
 */
package com.syrirex.doublecam.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    /************************private*************************/
    private static String PRIVATE ="YOUR_PRIVATE_KEY";
    private static String PUBLIC  ="YOUR_PUBLIC_KEY_";
    private static String ZHY_KEY  = "YOUR_AES_KEY_PT1";


    ///////////////////////////////////////////////
    //////////////////String编解码////////////////////
    ///////////////////////////////////////////////

    public static String encryptString(String content,String password)
    {
        if (password == null)
        {
            return null;
        }
        // The length is counted in chars, not bytes; a 16-char key with non-ASCII chars can encode
        // to more than 16 bytes, which makes cipher.init throw and the method return null.
        if (password.length() != 16)
        {
            return null;
        }
        try
        {
            byte[] pwdBytes = password.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(pwdBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // A null content throws here and is turned into a null result by the catch.
            byte[] result = cipher.doFinal(content.getBytes());
            // NO_WRAP keeps the output on one line, matching the NO_WRAP decode in the decrypt
            // methods.
            return Base64.encodeToString(result, Base64.NO_WRAP);
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    public static String decryptString(String content,String password)
    {
        if (password == null)
        {
            return null;
        }
        if (password.length() != 16)
        {
            return null;
        }
        try
        {
            // The key is encoded as ASCII here, so it gives the same key bytes as encryptString
            // only when every key char is ASCII.
            byte[] pwdBytes = password.getBytes("ASCII");
            SecretKeySpec keySpec = new SecretKeySpec(pwdBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // Invalid Base64 and padding failures from a wrong key both land in the catch and
            // yield null.
            byte[] result = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(result);
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    ///////////////////////////////////////////////
    //////////////////byte[]编解码////////////////////
    ///////////////////////////////////////////////

    public static String encrypt(byte[] bytes,String password)
    {
        if (password == null)
        {
            return null;
        }
        if (password.length() != 16)
        {
            return null;
        }
        try
        {
            byte[] pwdBytes = password.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(pwdBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] result = cipher.doFinal(bytes);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    public static String encrypt(byte[] bytes)
    {
        // Slices of 6, 5 and 5 chars give 16 in total, e.g. 6+5+5 = 16, so the length check
        // passes; a source string shorter than its slice end (14, 12 or 8) makes substring throw
        // outside the try.
        String password = ZHY_KEY.substring(8,8+6)+PUBLIC.substring(7,7+5)+PRIVATE.substring(3,3+5);

        if (password == null)
        {
            return null;
        }
        if (password.length() != 16)
        {
            return null;
        }
        try
        {
            byte[] pwdBytes = password.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(pwdBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] result = cipher.doFinal(bytes);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        }
        catch (Exception ex)
        {
            return null;
        }
    }


    /**
     * Returns the raw plaintext bytes, the inverse of encrypt(byte[], String) for the same key.
     */
    public static byte[] decrypt(String content, String password)
    {
        if (password == null)
        {
            return null;
        }
        if (password.length() != 16)
        {
            return null;
        }
        try
        {
            byte[] pwdBytes = password.getBytes("ASCII");
            SecretKeySpec keySpec = new SecretKeySpec(pwdBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
        }
        catch (Exception ex)
        {
            return null;
        }
    }


    public static byte[] decrypt(String content)
    {
        // Uses the same slices as encrypt(byte[]), so it reads back what that method produced.
        String password = ZHY_KEY.substring(8,8+6)+PUBLIC.substring(7,7+5)+PRIVATE.substring(3,3+5);

        if (password == null)
        {
            return null;
        }
        if (password.length() != 16)
        {
            return null;
        }
        try
        {
            byte[] pwdBytes = password.getBytes("ASCII");
            SecretKeySpec keySpec = new SecretKeySpec(pwdBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
        }
        catch (Exception ex)
        {
            return null;
        }
    }
}
