/*
 * Resolves a drawable resource id from its name in this app's package; getIdentifier returns 0
 * when no such resource exists.
 */
package com.valretro.horoscope.utils;

import android.app.Activity;

import com.valretro.horoscope.Constants;

public class DrawableRetriever {
  public static int getDrawableByName(Activity activity, String drawableName) {
    return activity.getResources().getIdentifier(
      drawableName,
      Constants.DRAWABLE,
      activity.getPackageName()
    );
  }
}
