/*
 * Wraps third-party environment checks for an Android app: emulator, multi-instance apps, root and
 * Xposed. The boolean variants return the library verdict. The check* variants react on their own:
 * the emulator and multi-instance checks show a toast and then end the process, while the root and
 * Xposed checks only show a warning toast.
 */
package com.lorvivan.safemodule.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.lahm.library.EasyProtectorLib;
import com.lahm.library.VirtualCheckCallback;
import com.snail.antifake.jni.EmulatorDetectUtil;

public class SafeCheckUtils {


    /**
     * 检查手机是否是模拟器
     */
    public static boolean isEmulator(Context mContext) {
        boolean runningInEmulator = com.snail.antifake.jni.EmulatorDetectUtil.isEmulator(mContext);
        return runningInEmulator;
    }

    /**
     * 检查手机是否是模拟器，是则提示并退出
     */
    public static void checkIsRunOnEmulator(Context mContext, String toastStr) {
        boolean runningInEmulator = com.snail.antifake.jni.EmulatorDetectUtil.isEmulator(mContext);

        if (runningInEmulator) {
            Toast.makeText(mContext, toastStr, Toast.LENGTH_SHORT).show();

            // The 1500 ms delay gives the short toast time to appear before System.exit ends the
            // process. new Handler() binds to the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 1500);

        }
    }


    /**
     * 多开软件检查
     */
    public static boolean isRunningInVirtualApk(String appId, VirtualCheckCallback callback) {
        // Returns the library's verdict directly and leaves any reaction to the supplied callback.
        return EasyProtectorLib.checkIsRunningInVirtualApk(appId, callback);
    }


    /**
     * 多开软件检查
     */
    public static void checkIsRunningInVirtualApk(final Context context, String appId) {
        EasyProtectorLib.checkIsRunningInVirtualApk(appId, new VirtualCheckCallback() {
            @Override
            public void findSuspect() {
                // Runs only when the library reports a suspect environment; it then warns and
                // exits after 1500 ms, as checkIsRunOnEmulator does.
                Toast.makeText(context, "当前运行环境存在安全隐患", Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 1500);

            }
        });
    }

    /**
     * Root检查
     */
    public static void checkIsRoot(Context context) {
        // Warns only; unlike the emulator and multi-instance checks, the app keeps running.
        if (EasyProtectorLib.checkIsRoot()) {
            Toast.makeText(context, "您的手机已Root,存在安全隐患", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Xposed检查
     */
    public static void checkIsXposedExist(Context context) {
        if (EasyProtectorLib.checkIsXposedExist()) {
            Toast.makeText(context, "您已安装Xposed,存在安全隐患", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Root或者Xposed检查
     */
    public static void CheckIsRootOrIsXposedExist(Context context) {

        // The two checks run independently, so a rooted device with Xposed gets two toasts in a
        // row.
        if (EasyProtectorLib.checkIsRoot()) {
            Toast.makeText(context, "您的手机已Root,存在安全隐患", Toast.LENGTH_SHORT).show();
        }

        if (EasyProtectorLib.checkIsXposedExist()) {
            Toast.makeText(context, "您已安装Xposed,存在安全隐患", Toast.LENGTH_SHORT).show();
        }

    }
}
