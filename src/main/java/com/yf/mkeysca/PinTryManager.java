/*
 * Holds PIN attempt state: per instance a lock flag, an attempt count and a limit; it only stores
 * and returns these values and applies no checks.
 */
package com.yf.mkeysca;

/**
 * pin试图管理器
 * @ClassName PinTryManager
 */
public class PinTryManager {
	/**
	 * 是否被锁住  0：没锁  1：锁了
	 */
	private int iLocked;
	/**
	 * 密码试错次数
	 */
	private int iPinTryTimes;
	/**
	 * 最大试错
	 */
	private int iMaxPinTry;
	/**
	 * Static, so one value is shared by every instance.
	 */
	private static int iPinTryT;
	
	public int getiLocked() {
		return iLocked;
	}
	public void setiLocked(int iLocked) {
		this.iLocked = iLocked;
	}
	public int getiPinTryTimes() {
		return iPinTryTimes;
	}
	public void setiPinTryTimes(int iPinTryTimes) {
		this.iPinTryTimes = iPinTryTimes;
	}
	public int getiMaxPinTry() {
		return iMaxPinTry;
	}
	public void setiMaxPinTry(int iMaxPinTry) {
		this.iMaxPinTry = iMaxPinTry;
	}
	public static int getiPinTryT() {
		return iPinTryT;
	}
	public static void setiPinTryT(int iPinTryT) {
		PinTryManager.iPinTryT = iPinTryT;
	}
	
}
