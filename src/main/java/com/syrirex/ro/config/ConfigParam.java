/*
 * Global settings: page size, storage paths under the external storage root, preference key names,
 * upload defaults, and the device type and code strings for the hardware the app runs on. The
 * paths are built once, when the class is first loaded, from
 * Environment.getExternalStorageDirectory. The two device methods test DeviceUtils checks in a
 * fixed order and map the first match to a model string. getDeviceCode reads the code saved under
 * BizParam.DEVICE_CODE.
 */
package com.syrirex.ro.config;

import android.os.Environment;

import com.syrirex.ro.utils.DeviceUtils;
import com.syrirex.ro.utils.SPUtils;
import com.syrirex.ro.utils.Utils;

public class ConfigParam {

    public static final int PAGE_SIZE = 10;
    public static final boolean DEBUG = false;
    //文件存放路径
    public static final String savePath = Environment.getExternalStorageDirectory() + "/AEyeMedical/";
    /**
     * The paths build on each other. With savePath as root/AEyeMedical/, PHOTO_PATH is
     * root/AEyeMedical/photo/ and PHOTO_PATH_MODEL is root/AEyeMedical/photo/modelPhoto.png.
     * Directory constants end in a slash so a file name can be appended directly.
     */
    public static final String PHOTO_PATH = savePath + "photo/";// 拍照图片存放地址
    public static final String PHOTO_PATH_MODEL = PHOTO_PATH + "modelPhoto.png";// 拍照图片存放地址
    public static final String PHOTO_PATH_USER = PHOTO_PATH + "userPhoto.png";// 拍照图片存放地址
    public static final String PHOTO_PATH_CERTIFY = PHOTO_PATH + "certify/";// 自助留影拍照图片存放地址

    /**
     * Ends in the same file name as saveFileName.
     */
    public static final String APP_STORAGE_PATH = savePath + "AEyeMedical.apk";// 安装包存放地址
    public static final String CRASH_LOG_PATH =  savePath + "CLog/";// APP异常日志存放
    /**
     * Sits under root/aeye rather than under savePath. Unlike the directory constants above it has
     * no trailing slash, so a separator is needed before appending a file name.
     */
    public static final String NFC_AUTH_PATH =  Environment.getExternalStorageDirectory() + "/aeye/NFCAuth";// NFC授权文件存放

    //保存信息
    //用户
    public static final String SP_APP_KEY = "appKey";
    /**
     * Key names for values stored in preferences; a key must stay unchanged for data already saved
     * under it to be read back.
     */
    public static final String SP_APP_SECRET = "appSecret";
    public static final String SP_BASEURL = "baseurl";
    public static final String SP_H5_URL = "h5url";
    public static final String SP_NFC_URL = "spNfUrl";
    public static final String SP_TOKEN = "token";
    public static final String SP_USER_NAME = "userName";
    public static final String SP_USER_NAME_CH = "userNameCh";
    public static final String SP_USER_PWD = "userPwd";
    public static final String SP_CACHEVERSION = "cacheVersion";
    public static final String SP_USER_TYPE = "userType";
    public static final String SP_ZONE = "zoneinfo";
    public static final String SP_RADIUS = "recognizeRadius";
    public static final String SP_LATITUDE = "latitude";
    public static final String SP_LONGITUDE = "longitude";
    public static final String SP_HOT_LINE = "hotLine";

    public static final String SP_NETTY_TOKEN = "nettyToken";
    public static final String SP_NETTY_IP = "nettyIP";
    public static final String SP_NETTY_PORT = "nettyPort";
    public static final String APP_DOWNLOAD_URL = "downloadUrl";
    public static final String APP_NEED_UPDATE = "needUpdate";
    public static final String APP_SERVER_VERSION = "serverVersion";
    public static final String NETTY_SERVER_VERSION = "nettyServerVersion";
    public static final String NETTY_DOWNLOAD_URL = "nettyDownloadUrl";
    public static final String NETTY_WORK_DETAIL_ID = "workDetailId";

    //网管
    public static final String SP_ALIVE_SWITCH_KEY = "aliveSwitch";
    public static final String SP_UPLOAD_TIME_INTERVAL = "uploadTimeIntervalKey";
    public static final String SP_UPLOAD_TIME_LIMIT = "uploadTimeLimitKey";
    /**
     * Not final, unlike most settings here, so code can change these at runtime and every later
     * reader sees the new value.
     */
    public static int UPLOAD_TIME_INTERVAL_DEFAULT = 10;  //默认10
    public static int UPLOAD_TIME_LIMIT_DEFAULT = 2;  //默认2

    //判断是否需要保存alive信息
    public static final boolean isSaveAlive = false;

    /**
     * 获取对应应用FileProvider，在此提供全局引用
     */
    public static String getFileProvider() {
        // The authority is the package name plus .AEyeProvider, so com.demo.app gives
        // com.demo.app.AEyeProvider. A FileProvider lookup with it succeeds only if the manifest
        // declares the same authority.
        String fileProvider = Utils.getApp().getPackageName() + ".AEyeProvider";
        return fileProvider;
    }

    /**
     * 识别仅使用移动网络，PC端管控前台识别
     */
    public static final boolean IS_ONLY_MOBILE = true;

    /**
     * 在线前台识别，为了考虑直接读取身份证是否开启NFC，开启则所有模块均开启
     */
    public static final boolean IS_OPEN_PHONE_NFC = true;

    /**
     * Matches the file name at the end of APP_STORAGE_PATH.
     */
    public static final String saveFileName = "AEyeMedical.apk";

    public static final String DEVICE_TYPE = "101";  // 后台预留：设备类型  101- 通用安卓手机，M320、M600等


    /**
     * Checks run from top to bottom and the first match wins; a device that none of them matches
     * also gets P101.
     */
    public static String getDeviceType() {
        if (DeviceUtils.isM320()) {
            return "M320";  // 后台预留：设备类型  M320,M321  ,M323,M325
        } else if (DeviceUtils.isM321()) {
            return "M321";
        } else if (DeviceUtils.isWangPos()) {
            // Inside this branch, isM323 decides between M323 and M324, so M324 covers every other
            // device that passes the outer check.
            if (DeviceUtils.isM323()) {
                return "M323";
            } else {
                return "M324";
            }
        } else if (DeviceUtils.isLANDI()) {
            return "M325";
        } else if (DeviceUtils.isShenSi()) {
            return "P101";
        } else
            return "P101";
    }

    /**
     * Follows the same order as getDeviceType and returns its model string with -001 appended; for
     * example, an M321 device gives M321-001.
     */
    public static String getDeviceDefCode() {
        if (DeviceUtils.isM320()) {
            return "M320-001";  // 后台预留：设备type+唯一设备标识  M320-001
        } else if (DeviceUtils.isM321()) {
            return "M321-001";
        }else if (DeviceUtils.isWangPos()) {
            if (DeviceUtils.isM323()) {
                return "M323-001";
            } else {
                return "M324-001";
            }
        } else if (DeviceUtils.isLANDI()) {
            return "M325-001";
        }  else if (DeviceUtils.isShenSi()) {
            return "P101-001";
        } else
            return "P101-001";
    }

    public static String getDeviceCode() {
        // Returns the empty string when no device code has been saved yet.
        String deviceCode = SPUtils.getInstance().getString(BizParam.DEVICE_CODE, "");
        return deviceCode;
    }

    /**
     * 调用分页执行延时
     */
    public static int DELAY_TIME = 30;  //s
    /**
     * Used with DELAY_TIME, which is in seconds and not final; this count of 5 items is final and
     * cannot change at runtime.
     */
    public static final int DELAY_TIME_MSG_COUNT = 5;  //条

}
