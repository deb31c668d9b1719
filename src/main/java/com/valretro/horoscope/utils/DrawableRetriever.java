package com.valretro.horoscope.utils;

import android.app.Activity;

public class DrawableRetriever {
  /**
   * Returns 0 when no drawable has that name.
   */
  public static int getDrawableByName(Activity activity, String drawableName) {
    return activity.getResources().getIdentifier(
      drawableName,
      "drawable",
      activity.getPackageName()
    );
  }
}
