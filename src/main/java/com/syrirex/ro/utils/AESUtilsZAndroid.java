/*
 * Encrypts and decrypts with AES in ECB mode with PKCS5 padding, and carries ciphertext as Base64
 * text without line breaks. Each method builds its own key spec and Cipher on every call, so the
 * methods share no cipher state. The key comes from the caller, or, in the one-argument byte
 * overloads, from 16 characters cut out of the three static key fields. encryptString pairs with
 * decryptString, and the byte methods pair with each other. On bad input or any failure,
 * encryption and decryptString return an empty string, and the decrypt overloads return null.
 */
package com.syrirex.ro.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESUtilsZAndroid {
    public static String ZHY_KEY="PLACEHOLDER_KEY1";
    private static String PUBLIC="PLACEHOLDER_KEY2";
    private static String PRIVATE="PLACEHOLDER_KEY3";
    /**
     * Round-trips "abc" with ZHY_KEY and prints each stage; if the key is not 16 characters long,
     * both results print as empty.
     */
    public static void main(String[] args){
        System.out.println("加密前---abc");
        String ciphertext = encryptString("abc",ZHY_KEY);

        System.out.println("加密---"+ciphertext);
        String orcode = decryptString(ciphertext,ZHY_KEY);
        System.out.println("解密---"+orcode);
    }

    public static String encryptString(String orcode,String key){
        try {
            if (TextUtils.isEmpty(orcode)||TextUtils.isEmpty(key)){
                return "";
            }
            // Only 16-character keys pass this check, and 16 ASCII characters encode to 16 UTF-8
            // bytes, which is an AES-128 key.
            if(key.length() != 16) {
                return "";
            }
            byte[] raw = key.getBytes("UTF-8");
            SecretKey skey = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skey);
            // PKCS5 pads up to the next 16-byte block. So "abc" (3 bytes) becomes 16 cipher bytes
            // and 24 Base64 characters, and a 16-byte input becomes 32 bytes and 44 characters.
            return Base64.encodeToString(cipher.doFinal(orcode.getBytes("UTF-8")),Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static String encrypt(byte[] orcode,String key){
        try {
            // Only null is rejected here, so an empty array still encrypts to one full padding
            // block.
            if (null==orcode||null==key){
                return "";
            }
            if(key.length() != 16) {
                return "";
            }
            byte[] raw = key.getBytes("UTF-8");
            SecretKey skey = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skey);
            return Base64.encodeToString(cipher.doFinal(orcode),Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static String encrypt(byte[] orcode){
        // The key is 6 + 5 + 5 = 16 characters. It is built before the try, so a field shorter
        // than these ranges throws StringIndexOutOfBoundsException to the caller instead of
        // returning an empty string.
        String key=ZHY_KEY.substring(8,14)+PUBLIC.substring(7,12)+PRIVATE.substring(3,8);
        try {
            if (null==orcode){
                return "";
            }
            if(key.length() != 16) {
                return "";
            }
            byte[] raw = key.getBytes("UTF-8");
            SecretKey skey = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skey);
            return Base64.encodeToString(cipher.doFinal(orcode),Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static String decryptString(String orcode,String key){

        try {
            if (TextUtils.isEmpty(orcode)||TextUtils.isEmpty(key)){
                return "";
            }
            if(key.length() != 16) {
                return "";
            }
            byte[] raw = key.getBytes("UTF-8");
            SecretKey skey = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skey);
            // A malformed Base64 string throws IllegalArgumentException, which the outer handler
            // catches.
            byte[] decodedValue = Base64.decode(orcode, Base64.NO_WRAP);
            // doFinal throws when the decrypted bytes do not end in valid padding, which is how a
            // wrong key or damaged input usually shows up. The exception is logged and the method
            // falls through to the empty return.
            try {
                byte[] cipherText = cipher.doFinal(decodedValue);
              return new String(cipherText, "UTF-8");
            }catch (Exception e){
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Follows the same steps as decryptString but returns the raw plaintext bytes, and returns
     * null instead of empty text on every failure.
     */
    public static byte[] decrypt(String orcode,String key){
        byte[] cipherText;
        try {
            if (TextUtils.isEmpty(orcode)||TextUtils.isEmpty(key)){
                return null;
            }
            if(key.length() != 16) {
                return null;
            }
            byte[] raw = key.getBytes("UTF-8");
            SecretKey skey = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skey);
            byte[] decodedValue = Base64.decode(orcode, Base64.NO_WRAP);
            try {
                cipherText = cipher.doFinal(decodedValue);
                return cipherText;
            }catch (Exception e){
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static byte[] decrypt(String orcode){
        byte[] cipherText;
        // Derives the same key as encrypt(byte[]), so this reverses that method's output.
        String key=ZHY_KEY.substring(8,14)+PUBLIC.substring(7,12)+PRIVATE.substring(3,8);
        try {
            if (TextUtils.isEmpty(orcode)){
                return null;
            }
            if(key.length() != 16) {
                return null;
            }
            byte[] raw = key.getBytes("UTF-8");
            SecretKey skey = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skey);
            byte[] decodedValue = Base64.decode(orcode, Base64.NO_WRAP);
            try {
                cipherText = cipher.doFinal(decodedValue);
                return cipherText;
            }catch (Exception e){
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
