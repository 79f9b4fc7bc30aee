/*
 * Holds one APDU reply: the status word in iSW and the response bytes, stored as given.
 */
package com.yf.mkeysca.tautil;

public class ApduResponse {
	private int iSW;
	private byte[] byteResp;
	public int getiSW() {
		return iSW;
	}
	public void setiSW(int iSW) {
		this.iSW = iSW;
	}
	public byte[] getByteResp() {
		return byteResp;
	}
	public void setByteResp(byte[] byteResp) {
		this.byteResp = byteResp;
	}
	
	
}
