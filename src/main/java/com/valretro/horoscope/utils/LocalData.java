/*
 * Persists the horoscope app's state in the preferences file that the alarm settings also use: the
 * stored date, the chosen zodiac sign, whether a sign was set, and the daily, weekly and monthly
 * maps as JSON through Gson. One process-wide instance is used, and every setter commits at once.
 * When a key is absent, reads fall back to "01.01.1970" for the date, Aries' English name for the
 * sign, false for the flag and an empty map for each map.
 */
package com.valretro.horoscope.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.valretro.horoscope.ZodiacSign;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LocalData {

  /**
   * Same name as in the alarm LocalData, so reset in either class clears the other's keys too.
   */
  private static final String APP_SHARED_PREFS = "RemindMePref";

  private static LocalData localDataObj;

  private SharedPreferences     appSharedPrefs;
  private SharedPreferences.Editor prefsEditor;
  private Gson gson;

  // Keys
  private static final String defaultHoroscopeInfoMap = "{}";
  private static final String currentDate = "currentDate";
  private static final String zodiacSign = "zodiacSign";
  private static final String zodiacSignIsSet = "zodiacSignIsSet";
  private static final String dailyHoroscopeMap = "dailyHoroscopeMap";
  private static final String weeklyHoroscopeMap = "weeklyHoroscopeMap";
  private static final String monthlyHoroscopeMap = "monthlyHoroscopeMap";

  /**
   * Read from ZodiacSign when this class is initialized.
   */
  private static final String defaultZodiacSign = ZodiacSign.ARIES.getZodiacNameEng();
  private static final String defaultDate = "01.01.1970";

  private LocalData(Context context) {
    this.appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE);
    this.prefsEditor = appSharedPrefs.edit();
    this.gson = new Gson();
  }

  /**
   * Only the first caller's context is used; later calls return the same instance.
   */
  public static LocalData getInstance(Context context) {
    if(localDataObj == null) {
      localDataObj = new LocalData(context);
    }

    return localDataObj;
  }

  public void setCurrentDate(String date) {
    this.prefsEditor.putString(currentDate, date);
    this.prefsEditor.commit();
  }

  public void setZodiacIsSetTrue () {
    this.prefsEditor.putBoolean(zodiacSignIsSet, true);
    this.prefsEditor.commit();
  }

  void setZodiacSign(String sign) {
    this.prefsEditor.putString(zodiacSign, sign);
    this.prefsEditor.commit();
  }

  void setDailyHoroscopeMap(Map<String, String> map) { setHoroscopeMap(map, dailyHoroscopeMap);}

  void setWeeklyHoroscopeMap(Map<String, String> map) { setHoroscopeMap(map, weeklyHoroscopeMap); }

  void setMonthlyHoroscopeMap(Map<String, String> map) { setHoroscopeMap(map, monthlyHoroscopeMap); }

  /**
   * Replaces the whole stored map with its JSON form, such as {"a":"b"}; nothing is merged with
   * stored entries.
   */
  private void setHoroscopeMap(Map<String, String> map, String horoscopeMap) {
    String json = gson.toJson(map);
    this.prefsEditor.putString(horoscopeMap, json);
    this.prefsEditor.commit();
  }

  public Map<String, String> getMonthlyHoroscopeMap() {
    return getHoroscopeMap(monthlyHoroscopeMap, defaultHoroscopeInfoMap);
  }

  public Map<String, String> getWeeklyHoroscopeMap() {
    return getHoroscopeMap(weeklyHoroscopeMap, defaultHoroscopeInfoMap);
  }

  public Map<String, String> getDailyHoroscopeMap() {
    return getHoroscopeMap(dailyHoroscopeMap, defaultHoroscopeInfoMap);
  }

  /**
   * The second parameter shadows the field of the same name. Its value, an empty JSON object, is
   * read as the JSON text when the key is absent. A stored null map is saved as the JSON "null" and
   * reads back as null.
   */
  private Map<String, String> getHoroscopeMap(String horoscopeMap, String defaultHoroscopeInfoMap) {
    Map<String, String> map;
    String json = this.appSharedPrefs.getString(horoscopeMap, defaultHoroscopeInfoMap);
    Type type = new TypeToken<HashMap<String, String>>(){}.getType();
    map = gson.fromJson(json, type);

    return map;
  }

  /**
   * Stored as plain text and not parsed here.
   */
  public String getCurrentDate() { return this.appSharedPrefs.getString(currentDate, defaultDate); }

  public String getZodiacSign() {
    return this.appSharedPrefs.getString(zodiacSign, defaultZodiacSign);
  }

  /**
   * Defaults to false, so a fresh install reports no sign chosen while getZodiacSign still returns
   * the default.
   */
  boolean zodiacSignIsSet () {
    return this.appSharedPrefs.getBoolean(zodiacSignIsSet, false);
  }

  /**
   * Clears every key in the shared file, the alarm settings included.
   */
  public void reset() {
    this.prefsEditor.clear();
    this.prefsEditor.commit();
  }
}
