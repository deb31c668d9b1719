/*
 * Saves and reads integers under caller-chosen keys in one SharedPreferences file named by
 * PREFS_NAME, opened in mode 0 (private).
 */
package com.valretro.horoscope;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    public static final String PREFS_NAME = "GAME_PREFS";

    public void save(Context context, String key, int value) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(key, value);
        // commit writes synchronously and blocks until the value is stored.
        editor.commit();
    }

    public Integer getValue(Context context, String preferenceKey) {

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);

        // An unknown key yields 0, so a caller cannot tell an unset value from a saved zero.
        return settings.getInt(preferenceKey, 0);
    }
}
