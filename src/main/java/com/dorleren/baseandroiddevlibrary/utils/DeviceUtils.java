/*
 * Three separate device checks: a missing light sensor, build properties typical of emulators, and
 * whether a su binary can be found.
 */
package com.dorleren.baseandroiddevlibrary.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 设备安全检查：模拟器、root
 */
public class DeviceUtils {

    /**
     * 是否缺少光线传感器（真机一般都有，模拟器多数没有）
     */
    public static boolean isAdopt(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null;
    }

    /**
     * 根据系统构建信息判断是否模拟器
     */
    public static boolean isSimulator3(Context context) {
        // A match on any single one of these build fields returns true.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("vbox")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    /**
     * 执行 which su，有结果则已root
     */
    public static boolean checkRootWhichSU() {
        Process process = null;
        try {
            // Runs which from a fixed path. If that binary is missing, exec throws and the check
            // returns false.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first output line is read, and any line at all means su was found.
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                // The process is ended in every case, including after an exception.
                process.destroy();
            }
        }
    }
}
