/*
 * Tests the reminder. The menu opens a custom dialog with a time label and an on/off switch. OK
 * saves the choice and schedules a daily alarm or cancels it, and Cancel drops the choice. The
 * alarm's receiver posts a dated notification, and at boot it only sets the alarm again. Alarm and
 * notification state is read from Robolectric's shadow services, and trigger times are compared
 * through a Calendar in the default time zone.
 */
package com.valretro.horoscope;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Switch;
import android.widget.TextView;

import com.valretro.horoscope.notification.alarm.AlarmCustomDialog;
import com.valretro.horoscope.notification.alarm.AlarmReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Jobs 8 and 9: the reminder dialog, the daily notification and the alarm set again at boot.
 */
public class ReminderTest extends AppHarness {

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private static Calendar at(ShadowAlarmManager.ScheduledAlarm alarm) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(alarm.triggerAtTime);
        return calendar;
    }

    /**
     * Starting the app and clicking the alarm menu item shows the dialog, which is then the latest
     * dialog Robolectric recorded.
     */
    private AlarmCustomDialog openDialog() {
        shadowOf(start()).clickMenuItem(R.id.alarm);
        return (AlarmCustomDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicking the time label opens a TimePickerDialog; setting the time there and pressing its
     * positive button writes the new time into the label.
     */
    private static void pickTime(AlarmCustomDialog dialog, int hour, int minute) {
        dialog.findViewById(R.id.timePickerTextView).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String label(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.timePickerTextView)).getText().toString();
    }

    @Test
    public void okSchedulesTheDailyAlarmAtThePickedTime() {
        AlarmCustomDialog dialog = openDialog();
        assertEquals("08 : 30", label(dialog));
        assertTrue(((Switch) dialog.findViewById(R.id.notificationSwitch)).isChecked());
        Calendar soon = Calendar.getInstance();
        // A time two minutes ahead is still to come today, so the first alarm should fall on
        // soon's date. Comparing with soon rather than today keeps the check valid when those two
        // minutes cross midnight.
        soon.add(Calendar.MINUTE, 2);

        pickTime(dialog, soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE));
        dialog.findViewById(R.id.customDialogOk).performClick();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(soon.get(Calendar.DATE), at(alarm).get(Calendar.DATE));
        assertEquals(soon.get(Calendar.MINUTE), at(alarm).get(Calendar.MINUTE));
        // INTERVAL_DAY shows the alarm repeats once a day; the hour is not checked, only the date
        // and minute.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timeAlreadyPastTodayFirstFiresTomorrow() {
        AlarmCustomDialog dialog = openDialog();
        Calendar before = Calendar.getInstance();
        // A time two minutes back has already passed today, so the first trigger moves a day on.
        // Example: picked at 10:00 as 09:58, it fires at 09:58 tomorrow, which the DAY_OF_YEAR
        // check below matches after adding one day.
        before.add(Calendar.MINUTE, -2);

        pickTime(dialog, before.get(Calendar.HOUR_OF_DAY), before.get(Calendar.MINUTE));
        dialog.findViewById(R.id.customDialogOk).performClick();

        before.add(Calendar.DATE, 1);
        assertEquals(before.get(Calendar.DAY_OF_YEAR), at(alarms().peekNextScheduledAlarm()).get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void switchOffThenOkCancelsTheAlarmAndDisablesTheReceiver() {
        AlarmCustomDialog dialog = openDialog();

        // The switch starts checked, so one click turns it off.
        dialog.findViewById(R.id.notificationSwitch).performClick();
        dialog.findViewById(R.id.customDialogOk).performClick();

        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, AlarmReceiver.class)));
        // Reopening shows the saved state: the time stays at its 08 : 30 default and the switch
        // stays off.
        assertEquals("08 : 30", label(openDialog()));
        assertFalse(((Switch) ShadowDialog.getLatestDialog().findViewById(R.id.notificationSwitch)).isChecked());
    }

    @Test
    public void pickedTimeShowsButCancelKeepsTheActiveOne() {
        AlarmCustomDialog dialog = openDialog();
        // An alarm already exists right after start; its trigger time is kept to prove that Cancel
        // leaves it alone.
        long scheduled = alarms().peekNextScheduledAlarm().triggerAtTime;

        pickTime(dialog, 21, 5);
        // A picked time is written as 21:05, without the spaces of the initial 08 : 30 text.
        assertEquals("21:05", label(dialog));
        dialog.findViewById(R.id.notificationSwitch).performClick();
        dialog.findViewById(R.id.customDialogCancel).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(scheduled, alarms().peekNextScheduledAlarm().triggerAtTime);
        // Cancel discarded both the new time and the switch change: reopening shows 08 : 30, OK
        // schedules 8:30, and the switch is still on.
        AlarmCustomDialog again = openDialog();
        assertEquals("08 : 30", label(again));
        again.findViewById(R.id.customDialogOk).performClick();
        assertEquals(8, at(alarms().peekNextScheduledAlarm()).get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at(alarms().peekNextScheduledAlarm()).get(Calendar.MINUTE));
        assertTrue(((Switch) openDialog().findViewById(R.id.notificationSwitch)).isChecked());
    }

    @Test
    public void alarmShowsTheDatedNotification() {
        start();

        // Firing delivers the alarm's intent; idling the main looper runs the receiver, so the
        // notification exists before it is read below.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(getMainLooper()).idle();

        Notification notification = shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Гороскоп на : " + new SimpleDateFormat("dd.MM.yyyy").format(new Date()),
                notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void bootSetsTheAlarmAgainWithoutANotification() {
        // No start has run in this test, so no alarm exists until the boot broadcast sets one.
        assertNull(alarms().peekNextScheduledAlarm());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();

        // The boot alarm uses the default 8 o'clock time, and no notification is posted.
        assertEquals(8, at(alarms().peekNextScheduledAlarm()).get(Calendar.HOUR_OF_DAY));
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }
}
