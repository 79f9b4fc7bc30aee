/*
 * On a background thread, dumps the current logcat buffer, sends it with an error code through
 * AppletManager.postErrLogs, then clears the buffer so the next capture starts fresh. getLog
 * returns as soon as the thread starts, so its end message prints before the upload finishes.
 */
package com.yf.mkeysca.systemUtil;

import com.yf.mkeysca.AppletManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * @desc 错误日志采集
 */
public class LogCapture {

    /**
     * @name 抓取日志
     * @desc 抓取日志并上传
     * @param iErrCode 错误码
     * @return void 抓取日志
     */
    public static void getLog(int iErrCode) {
        System.out.println("--------LogCapture start--------");
        Thread logcatThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取log
                    ArrayList<String> commandLine = new ArrayList<String>();
                    commandLine.add("logcat");
                    // "-d" makes logcat print the buffer and exit, so the read loop below reaches
                    // the end of the stream.
                    commandLine.add("-d");
                    //清空缓存
                    ArrayList<String> clearCommand = new ArrayList<String>();
                    clearCommand.add("logcat");
                    clearCommand.add("-c");

                    java.lang.Process process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
                    InputStream inputStream = process.getInputStream();//输入流
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    String line = null; //按行读取
                    StringBuilder sb = new StringBuilder(); //存储读取到的每一行
                    while ((line = bufferedReader.readLine()) != null) {
                        // Lines are appended without separators, so the uploaded text has no line
                        // breaks between entries.
                        sb.append(line);
                    }

                    String strLog = sb.toString();
                    //上传log
                    AppletManager appletManager = new AppletManager();
                    appletManager.postErrLogs(strLog,iErrCode);
                    //清空日志
                    Runtime.getRuntime().exec(clearCommand.toArray(new String[clearCommand.size()]));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        logcatThread.start();

        System.out.println("--------LogCapture end--------");
    }

}
