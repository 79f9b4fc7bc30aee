/*
 * Helpers that share no state and can be called in any order: building a trade number from a
 * second-resolution timestamp plus an 8-digit random value, reading an installed package's version
 * code, checking /proc/cpuinfo for Intel or AMD, and checking for root by running su. The version,
 * CPU and root checks return 0 or false on failure instead of throwing.
 */
package com.yf.mkeysca.systemUtil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SystemUtil {
    /**
     * The result is the 14-character timestamp followed by an 8-digit number, 22 characters in
     * all. Math.random() lies in [0,1), so after truncation the random part spans 10000000 to
     * 99999998 and always has 8 digits. Two calls in the same second differ only in that random
     * part.
     */
    public static String getTradeNo() {
        //时间戳
        String now = getTimeStamp();
        //8位随机数
        int randNum = (int) (Math.random() * (99999999 - 10000000) + 10000000);
        //返回拼接值
        return now + randNum;
    }

    private static String getTimeStamp() {
        // 获取当前时间
        Date date = new Date(System.currentTimeMillis());
        // yyyyMMddHHmmss gives 14 zero-padded digits in the default time zone. A new formatter is
        // built on each call, so concurrent callers never share a SimpleDateFormat instance.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        return formatter.format(date);
    }

    /**
     * Returns the versionCode of packageName as installed. It returns 0 when context is null or
     * the package is not found, and flags 0 asks for no extra package data.
     */
    public static int getVersionCode(Context context,String packageName) {
        int versioncode=0;
        if(context==null)
        {
            LogUtil.e("getVersionCode context is null." + false);
            return versioncode;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo =pm.getPackageInfo(packageName,0);
            if(packageInfo!=null)
                versioncode=packageInfo.versionCode;
            //返回内部版本号，该版本号为int型，只是内部版本的顺序编号，来区分该系统历史版本的先后顺序
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("get the app versioncode fail" + e + "false");
        }
        return versioncode;
    }

    /**
     * Runs cat on /proc/cpuinfo and returns true when the lowercased text contains "intel" or
     * "amd", so an AMD CPU also gives true. Lines are joined without separators. An IOException
     * while starting the process or reading gives false.
     */
    public static boolean readCpuInfo() {
        boolean isCpuIntel = false;
        try {
            String[] args = { "/system/bin/cat", "/proc/cpuinfo" };
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), "utf-8"));
            // The loop ends at end of stream, which comes when cat exits.
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            String strCpuInfo = sb.toString().toLowerCase();
            if(strCpuInfo.contains("intel") || strCpuInfo.contains("amd")) {
                isCpuIntel = true;
            }
        }catch (IOException e){
            //读取失败时按非Intel/AMD处理
        }

        return isCpuIntel;
    }

    /**
     * Returns true only when an su process starts and exits with status 0. A missing su binary, a
     * non-zero exit or an interruption while waiting all give false.
     */
    public static boolean checkGetRootAuth()
    {
        Process process=null;
        DataOutputStream os=null;
        try
        {
            LogUtil.i("to exec su");
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            // Sending exit makes the shell end, so waitFor can return instead of waiting on an
            // open shell.
            os.writeBytes("exit\n");
            os.flush();
            int exitValue = process.waitFor();
            LogUtil.i("exitValue = " + exitValue);
            if (exitValue == 0)
            {
                return true;
            } else
            {
                return false;
            }

        } catch (Exception e)
        {
            LogUtil.i("Unexpected error - Here is what I know: "
                    + e.getMessage());
            return false;
        }
        finally
        {
            // The stream is closed and the process destroyed on every path. Errors here are only
            // printed, so they cannot replace the value already being returned.
            try
            {
                if (os != null)
                {
                    os.close();
                }
                process.destroy();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
