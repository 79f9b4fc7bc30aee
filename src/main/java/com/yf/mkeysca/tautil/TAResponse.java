/*
 * Carries a byte array and its length back from native code, and has getters only.
 */
package com.yf.mkeysca.tautil;

/**
 * TA返回数据，由TaDriver的native代码构造并填充
 */
public class TAResponse {
	private byte[] data;
	private int dataLength;

	public byte[] getData() {
		return data;
	}

	public int getDataLength() {
		return dataLength;
	}
}
