/*
 * Receives both the boot broadcast and the scheduled alarm broadcast. After a boot it reschedules
 * the daily alarm from the stored time and stops there; any other delivery posts the reminder
 * notification, titled with today's date.
 */
package com.valretro.horoscope.notification.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valretro.horoscope.Constants;
import com.valretro.horoscope.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlarmReceiver extends BroadcastReceiver {

    String TAG = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both checks guard only the boot branch; with no action, as with the alarm's explicit
        // intent, control falls through to the notification.
        if (intent.getAction() != null && context != null) {
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
                // Set the alarm here.
                Log.d(TAG, "onReceive: BOOT_COMPLETED");
                LocalData localData = LocalData.getInstance(context);
                // cancelReminder disables this receiver, so it gets the boot broadcast only while
                // a reminder is set.
                NotificationScheduler.setReminder(context, AlarmReceiver.class, localData.getHour(), localData.getMin());
                return;
            }
        }

        Log.d(TAG, "onReceive: ");

        String currentDate = getCurrentDate();

        NotificationScheduler.showNotification(
                context,
                MainActivity.class,
                Constants.NOTIFICATION_TITLE + currentDate,
                Constants.NOTIFICATION_CONTEXT);

    }

    /**
     * Day, month and four-digit year separated by dots, using the device's default time zone.
     */
    private String getCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");

        return format.format(new Date());
    }
}
