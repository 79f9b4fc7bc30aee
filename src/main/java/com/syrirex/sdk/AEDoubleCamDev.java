package com.syrirex.sdk;

import com.example.demo.CameraDeviceMgr;

public class AEDoubleCamDev {
	/**
	 * AEYE 双目相机的库文件
	 */

    private static final String VERSION = "AENIR1.1";
    private boolean inited=false;


	static final String TAG = "AEDoubleCamDev";

	static final int FORMAT_YUYV = 0;
	static final int FORMAT_MJPEG = 1;
	// YUYV
	private int mNum = 2;
	private int mStride = 1;
	private int mCode = FORMAT_YUYV;

	/**
	 * 调用相机
	 * 
	 * @param devId 相机ID
	 * @param width 宽
	 * @param height 高
	 * @return 大于0 正常 。 小于等于0 错误
	 */
	public int AEYE_OpenCamera(int devId, int width, int height) {

		// Cleared first so a failed reopen leaves the device marked closed.
		inited = false;
		int ret = CameraDeviceMgr.getInstance().prepareCamera(mNum, devId,mStride, mCode, width,height);
		if (ret > 0) inited = true;
		return ret;
	}

	/**
	 * 设置调用相机的参数
	 * 
	 * @param devId 相机ID
	 * @param num 相机数量
	 * @param stride 几个相机一组
	 * @param code 来源Format
	 * @remark code - 0  为YUYV格式相机
	 * 
	 */
	public int AEYE_SetParamCamera(int devId, int num, int stride, int code) {
		// Always returns 0; the values only take effect on the next AEYE_OpenCamera.
		int ret = 0;

		mNum = num;
		mStride = stride;
		mCode = code;

		return ret;
	}

	/**
	 * 设置相机参数
	 * 
	 * @param devId  相机ID
	 * @param param 参数
	 * @param value 值
	 */
	public int AEYE_SetParamCamera(int devId, int param, int value) {
		return CameraDeviceMgr.getInstance().setParamCamera(devId,  param, value);
	}

	/**
	 * 获取相机参数
	 * @param devId 相机ID
	 */
	public int[] AEYE_GetParamCamera(int devId) {
		return CameraDeviceMgr.getInstance().getParamCamera(devId);
	}

	/**
	 * 获取数据
	 */
	public int AEYE_ProcessCamera(int devId, byte[] image, byte[] data) {

		// 24001 means not opened; any nonzero result from processCamera maps to 24010.
		if(!inited) return 24001;

		int ret = CameraDeviceMgr.getInstance().processCamera(data,image);
		if (ret == 0) return 0;

		return 24010;
	}

	/**
	 * 关闭相机   
	 */
	public int AEYE_CloseCamera(int devId) {

		// Closing a device that is not open returns 24001 and does not call stopCamera.
		if(inited) {
			CameraDeviceMgr.getInstance().stopCamera();
			inited = false;
			return 0;
		}

		return 24001;
	}

	/**
	 * 取相机版本
	 */
	public String AEYE_Camera_GetVersion() {
		return VERSION;
	}

	public int AEYE_VideoRecord(int devId, String filename, int duration) {
		// Always returns 24010 whatever the arguments.
		return 24010;
	}
}
