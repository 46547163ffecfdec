/*
 * Keeps a two-minute cycle going with one-shot alarms: each time the broadcast arrives, onReceive
 * starts SyncJobService and then calls scheduleAlarm to arm the next alarm.
 */
package com.drataro.activity.syncmanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.util.AppLogger;

public class MyAlarmReceiver extends BroadcastReceiver {

    public static final String tag = "MyAlarmReceiver";

    public final void scheduleAlarm(Context context) {

        // 2 * 60 * 1000 = 120000 ms, which is added to the wall-clock time to get the trigger
        // time.
        long alarmTime = 2 * 60 * 1000;

        Intent intent = new Intent(context, MyAlarmReceiver.class);
        intent.setAction("com.drataro.activity.App");
        // Because the same request code and intent are reused, each call replaces the pending
        // alarm instead of adding another one.
        PendingIntent sender = PendingIntent.getBroadcast(context, 12345, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Get the AlarmManager service
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long triggerAfter = System.currentTimeMillis() + alarmTime;
        // RTC_WAKEUP wakes the device at the trigger time; set() fires only once, so the cycle
        // continues only because onReceive reschedules.
        am.set(android.app.AlarmManager.RTC_WAKEUP, triggerAfter, sender);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        AppLogger.info(tag, "onReceive");

        context.startService(new Intent(context, SyncJobService.class));

        // Schedule the next alarm two minutes from now.
        scheduleAlarm(context);
    }

}
