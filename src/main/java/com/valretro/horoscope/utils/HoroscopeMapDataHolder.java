/*
 * Holds the daily, weekly, monthly and annual horoscope maps in memory through one process-wide
 * instance. Setters store the given map itself. Getters return it, or a new empty map if none was
 * set.
 */
package com.valretro.horoscope.utils;

import com.crashlytics.android.Crashlytics;

import java.util.HashMap;

public class HoroscopeMapDataHolder {
  private HashMap<String, String> horoscopeDailyMap;
  private HashMap<String, String> horoscopeWeeklyMap;
  private HashMap<String, String> horoscopeMonthlyMap;
  private HashMap<String, String> horoscopeAnnualMap;

  private static HoroscopeMapDataHolder holder;

  /**
   * getInstance calls this only while no instance exists, so the check fires only when the
   * constructor is reached another way, such as by reflection; it then logs to Crashlytics and
   * throws.
   */
  private HoroscopeMapDataHolder () {
    if (holder != null) {
      String msg = "Use getInstance() method to get the single instance of this class.";
      Crashlytics.log(msg);
      throw new RuntimeException(msg);
    }
  }

  public static HoroscopeMapDataHolder getInstance () {
    if (holder == null) holder = new HoroscopeMapDataHolder();
    return holder;
  }

  /**
   * Stores the reference, so later changes by the caller show through the getter.
   */
  void setHoroscopeDailyMap(HashMap<String, String> horoscopeDailyMap) {
    this.horoscopeDailyMap = horoscopeDailyMap;
  }

  void setHoroscopeWeeklyMap(HashMap<String, String> horoscopeWeeklyMap) {
    this.horoscopeWeeklyMap = horoscopeWeeklyMap;
  }

  void setHoroscopeMonthlyMap(HashMap<String, String> horoscopeMonthlyMap) {
    this.horoscopeMonthlyMap = horoscopeMonthlyMap;
  }

  void setHoroscopeAnnualMap(HashMap<String, String> horoscopeAnnualMap) {
    this.horoscopeAnnualMap = horoscopeAnnualMap;
  }

  /**
   * The empty map returned while unset is not stored, so entries put into it are lost.
   */
  public HashMap<String, String> getDailyHoroscopeMap() {
    if (horoscopeDailyMap == null) {
      return new HashMap<>();
    }
    return horoscopeDailyMap;
  }

  public HashMap<String, String> getWeeklyHoroscopeMap() {
    if (horoscopeWeeklyMap == null) {
      return new HashMap<>();
    }
    return horoscopeWeeklyMap;
  }

  public HashMap<String, String> getMonthlyHoroscopeMap() {
    if (horoscopeMonthlyMap == null) {
      return new HashMap<>();
    }
    return horoscopeMonthlyMap;
  }

  public HashMap<String, String> getAnnualHoroscopeMap() {
    if (horoscopeAnnualMap == null) {
      return new HashMap<>();
    }
    return horoscopeAnnualMap;
  }
}
