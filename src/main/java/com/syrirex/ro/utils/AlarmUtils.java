/*
 * Schedules and cancels a broadcast for a given action through AlarmManager on the
 * elapsed-realtime clock, which wakes the device and ignores wall-clock changes. Both methods
 * build the same Intent with request code 0. That is how stopAlarmBroadcast finds and cancels the
 * PendingIntent that startAlarmBroadcast registered for the action.
 */
package com.syrirex.ro.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

public class AlarmUtils {

    /**
     * 开启一个定时闹钟
     *
     * @param context 上下文
     * @param action  定时广播的Action
     * @param twm     定时多长时间（min）
     */
    // mode:闹钟类型
    // triggerAtTime: 闹钟的第一次执行时间，以毫秒为单位，
    // 如果这个时间的绝对值小于System.currentTimeMillis()，那么会立即执行该定时任务
    // intervalMillis: 闹钟的间隔时间，以毫秒为单位
    // operation:当闹钟响时发送的广播
    public static void startAlarmBroadcast(Context context, String action, int twm) {
        // Converts minutes to milliseconds: twm = 5 gives 300000.
        long twmL = twm * 60 * 1000;
        Log.d("AlarmUtils", "AlarmUtils.startAlarmBroadcast...");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 启动间隔时间的广播
        Intent i = new Intent();
        i.setAction(action);
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for this action and request code,
        // so a second start replaces the earlier alarm instead of adding another.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        // From API 19 up, the alarm fires once, twm minutes from now, and another call is needed
        // for it to fire again. Below API 19 it repeats every twm minutes, and the first firing is
        // immediate because no offset is added.
        if (Build.VERSION.SDK_INT >= 23) { // 6.0
            // 该方法用于让alarm在即使在Doze低电耗模式的条件下也能正常进行
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + twmL, pi);
        } else if (Build.VERSION.SDK_INT >= 19) { // 4.4
            // 设定一个精准的硬件闹钟
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + twmL, pi);
        } else {
            // 使用与版本<=18
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), twmL, pi);
        }
        Log.e("AlarmUtils", "minutes =" + twm);
    }

    /**
     * 停止一个定时闹钟
     *
     * @param context 上下文
     * @param action  这个Action要和开启闹钟时传递的Action一致
     */
    public static void stopAlarmBroadcast(Context context, String action) {
        Log.d("AlarmUtils", "AlarmUtils.stopAlarmBroadcast...");
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent();
        i.setAction(action);
        // The PendingIntent matches the started alarm only if the action is the same and the
        // request code is 0.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT); //取消闹钟
        manager.cancel(sender);
    }
}
