/*
 * Keeps the reminder settings in a shared preferences file through one process-wide instance. Each
 * setting has an active value, which scheduling uses, and a picked value, which the dialog edits
 * until OK copies it over. When a key is absent, reads fall back to on, 8 and 30, for the picked
 * keys too. Every setter commits at once, so a read right after it sees the new value.
 */
package com.valretro.horoscope.notification.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class LocalData {

  /**
   * The utils LocalData uses the same file name, so both classes read and write one preferences
   * file.
   */
  private final static String APP_SHARED_PREFS = "RemindMePref";

  /**
   * Created on the first getInstance call and reused afterwards.
   */
  private static LocalData localDataObj;

  private SharedPreferences appSharedPrefs;
  private SharedPreferences.Editor prefsEditor;

  // Keys
  private static final String actualReminderStatus   = "actualReminderStatus";
  private static final String pickedReminderStatus   = "pickedReminder";
  private static final String actualHour             = "actualHour";
  private static final String pickedHour             = "pikedHour";
  private static final String actualMin              = "actualMin";
  private static final String pickedMinute           = "pickedMin";

  // Default final values
  private static final boolean defaultReminderStatus = true;
  private static final int     defaultHour           = 8;
  private static final int     defaultMin            = 30;

  private LocalData(Context context) {
    this.appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE);
    this.prefsEditor    = appSharedPrefs.edit();
  }

  /**
   * Only the first caller's context is used; later contexts are ignored.
   */
  static LocalData getInstance(Context context) {
    if(localDataObj == null) {
      localDataObj = new LocalData(context);
    }
    return localDataObj;
  }

  boolean getReminderStatus() {
    return this.appSharedPrefs.getBoolean(actualReminderStatus, defaultReminderStatus);
  }

  boolean getPickedReminderStatus() {
    return this.appSharedPrefs.getBoolean(pickedReminderStatus, defaultReminderStatus);
  }

  /**
   * Reads the same key as getReminderStatus.
   */
  boolean alarmIsOn() {
    return appSharedPrefs.getBoolean(actualReminderStatus, defaultReminderStatus);
  }

  void setReminderStatus(boolean status) {
    this.prefsEditor.putBoolean(actualReminderStatus, status);
    // commit writes synchronously before returning.
    this.prefsEditor.commit();
  }

  void setPickedReminderStatus(boolean status) {
    this.prefsEditor.putBoolean(pickedReminderStatus, status);
    this.prefsEditor.commit();
  }

  int getHour() {
    return this.appSharedPrefs.getInt(actualHour, defaultHour);
  }

  int getPickedHour() {
    return this.appSharedPrefs.getInt(pickedHour, defaultHour);
  }

  void setHour(int hour) {
    this.prefsEditor.putInt(actualHour, hour);
    this.prefsEditor.commit();
  }

  void setPickedHour(int hour) {
    this.prefsEditor.putInt(pickedHour, hour);
    this.prefsEditor.commit();
  }

  int getMin() {
    return this.appSharedPrefs.getInt(actualMin, defaultMin);
  }

  int getPickedMin() {
    return this.appSharedPrefs.getInt(pickedMinute, defaultMin);
  }

  void setMin(int min) {
    this.prefsEditor.putInt(actualMin, min);
    this.prefsEditor.commit();
  }

  void setPickedMin(int min) {
    this.prefsEditor.putInt(pickedMinute, min);
    this.prefsEditor.commit();
  }

  /**
   * Clears every key in the file, including the horoscope data stored by the utils LocalData, so
   * every read falls back to its default.
   */
  public void reset() {
    this.prefsEditor.clear();
    this.prefsEditor.commit();
  }
}
