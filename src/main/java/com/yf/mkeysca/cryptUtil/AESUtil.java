/*
 * Encrypts strings with AES in ECB mode without cipher padding, returns the result as uppercase
 * hex, and reverses the process. Before encryption, the text is encoded as UTF-8 and zero-filled
 * to a multiple of 16 bytes. Decryption parses the hex, decrypts, and strips trailing zero bytes.
 * The two encrypt methods differ only in key handling: aesEncryptSign decodes a hex key, while
 * aesEncrypt and aesDecrypt use the raw bytes of the key string. Any failure prints a stack trace
 * and returns null.
 */
package com.yf.mkeysca.cryptUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
	public static final String bm = "utf-8";// 加密编码编式

	public static final String VIPARA = "";

	/**
	 * Masking with 0xFF stops negative bytes from sign-extending, and single digits get a leading
	 * zero: byte -1 gives "FF" and byte 10 gives "A", which becomes "0A".
	 */
	private static String byte2HexStr(byte[] b) {
		StringBuilder sb = new StringBuilder();
		String stmp = "";
		for (int n = 0; n < b.length; n++) {
			stmp = Integer.toHexString(b[n] & 0XFF).toUpperCase();
			sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
		}
		return sb.toString();
	}

	/**
	 * Reads two hex characters per byte, so "0AFF" gives {10, -1}. A trailing odd character is
	 * ignored because length / 2 rounds down. A non-hex pair throws NumberFormatException, which
	 * the caller's catch turns into null.
	 */
	private static byte[] str2ByteArray(String str) {
		byte[] byteArray = new byte[str.length() / 2];
		for (int i = 0; i < byteArray.length; i++) {
			String subStr = str.substring(2 * i, 2 * i + 2);
			byteArray[i] = ((byte) Integer.parseInt(subStr, 16));
		}
		return byteArray;
	}


	/**
	 * 对字符串进行加密的算法，加密模式为AES/ECB/NOPADDING
	 *
	 * @param source
	 *            传入要加密的数据
	 * @param key
	 *            加密的密钥（十六进制字符串）
	 * @return 加密后的数据
	 */
	public static String aesEncryptSign(String source, String key) {
		try {
			byte[] keyByte = StringUtil.hexStringToByteArray(key);
			// 16 is "AES" block size
			byte[] sourcedata = source.getBytes(bm);
			// For 20 bytes, 16 - 4 = 12 zero bytes are added, giving 32. An exact multiple,
			// including empty input, yields 16 and is left unpadded, so no extra block is added.
			int addlength = 16 - (sourcedata.length % 16);
			if (addlength != 16) {
				byte[] addbyte = new byte[addlength];
				byte[] newdata = new byte[sourcedata.length + addlength];
				System.arraycopy(sourcedata, 0, newdata, 0,
						sourcedata.length);
				System.arraycopy(addbyte, 0, newdata,
						sourcedata.length, addlength);
				sourcedata = newdata;
			}
			SecretKeySpec keyspec = new SecretKeySpec(
					keyByte, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/NOPADDING");
			cipher.init(Cipher.ENCRYPT_MODE, keyspec);
			byte[] encryptedData = cipher.doFinal(sourcedata);
			return byte2HexStr(encryptedData);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 对字符串进行加密的算法，加密模式为AES/ECB/NOPADDING
	 *
	 * @param source
	 *            传入要加密的数据
	 * @param key
	 *            加密的密钥
	 * @return 加密后的数据
	 */
	public static String aesEncrypt(String source, String key) {
		try {
			// 16 is "AES" block size
			byte[] sourcedata = source.getBytes(bm);
			int addlength = 16 - (sourcedata.length % 16);
			if (addlength != 16) {
				byte[] addbyte = new byte[addlength];
				byte[] newdata = new byte[sourcedata.length + addlength];
				System.arraycopy(sourcedata, 0, newdata, 0,
						sourcedata.length);
				System.arraycopy(addbyte, 0, newdata,
						sourcedata.length, addlength);
				sourcedata = newdata;
			}
			SecretKeySpec keyspec = new SecretKeySpec(
					key.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/NOPADDING");
			cipher.init(Cipher.ENCRYPT_MODE, keyspec);
			byte[] encryptedData = cipher.doFinal(sourcedata);
			return byte2HexStr(encryptedData);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String aesDecrypt(String source, String key) {
		try {
			byte[] sourcedata = str2ByteArray(source);
			SecretKeySpec keyspec = new SecretKeySpec(
					key.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/NOPADDING");
			cipher.init(Cipher.DECRYPT_MODE, keyspec);
			byte[] decryptedData = cipher.doFinal(sourcedata);
			// drops the zero bytes that the encrypt methods pad with
			int length = decryptedData.length;
			while (length > 0 && decryptedData[length - 1] == 0) {
				length--;
			}
			return new String(decryptedData, 0, length, bm);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
