/*
 * Constants and paths for the face-photo module. Result codes tell whether FacePhotoBean data
 * holds Base64 (AUTO) or a file path (MANUAL), and fixed file names are placed under the app's
 * external cache directory.
 */
package com.syrirex.ro.hardware.facemanager;

import com.syrirex.ro.config.ConfigParam;
import com.syrirex.ro.utils.Utils;

import java.io.File;

/**
 * 人脸模块参数
 */
public class FacePhotoParam {
    // --------------- 人脸识别 start --------------//
    // 返回结果
    public class CODE {
        /**
         * 该返回的人脸：base64
         */
        public final static int AUTO = 101;
        /**
         * 该返回的人脸：本地路径
         */
        public final static int MANUAL = 102;
    }

    public static String getPhotoPathCache() {
        File cacheDir = Utils.getApp().getExternalCacheDir();
        // Falls back to ConfigParam.PHOTO_PATH when the external cache directory is unavailable or
        // does not exist.
        if (null == cacheDir || !cacheDir.exists()) {
            // 未找到外部cache目录-使用默认目录
            return ConfigParam.PHOTO_PATH;
        } else return cacheDir.getAbsolutePath();
    }

    // 仅仅自动人脸采集
    public static boolean AUTO_ONLY = false;
    // 单独手工拍照
    public static boolean MANUAL_ONLY = false;

    // 自动拍照生成的照片路径
    public static String getAutoPhotoPath() {
        // Fixed file names mean each new photo overwrites the previous one in the same directory.
        return getPhotoPathCache() + File.separator + "face_detection_auto.png";
    }

    // 手动拍照生成的照片路径
    public static String getManualPhotoPath() {
        return getPhotoPathCache() + File.separator + "face_detection_manual.jpeg";
    }
    // --------------- 人脸识别 end --------------//
}
