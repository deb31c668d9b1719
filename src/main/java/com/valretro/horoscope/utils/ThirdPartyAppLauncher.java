/*
 * Opens other apps. launchThirdPartyApp starts a package when it is installed; otherwise it shows
 * the package's Play Store page, first in the store app and then in the browser. launchInstagram
 * opens a fixed profile in the Instagram app.
 */
package com.valretro.horoscope.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

public class ThirdPartyAppLauncher {
  public static void launchThirdPartyApp(
      Context context,
      String packageName
  ) {
    final PackageManager pm = context.getPackageManager();
    // An installed package without a launcher activity gets a null intent, and then nothing
    // happens.
    if (isPackageInstalled(packageName, pm)) {
      final Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
      if (launchIntent != null) {
        context.startActivity(launchIntent);
      }
    } else { // Opening Play store if the package is not installed
      final Uri uri = Uri.parse("market://details?id=" + packageName);
      final Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
      // NEW_TASK lets a non-activity context start the page; the other flags open the store page
      // as a separate task that is not kept in history.
      playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
      playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      // With no handler for the market scheme, the web page opens instead; if nothing handles that
      // either, the exception propagates.
      try {
        context.startActivity(playStoreIntent);
      } catch (ActivityNotFoundException anfe) {
        // Open the app's page on the web store:
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      }
    }
  }

  public static void launchInstagram(Context context) {
    try {

      String genericInstagramProfile = "https://www.instagram.com/example.profile/";
      Intent                instagramIntent         = new Intent(Intent.ACTION_VIEW, Uri.parse(genericInstagramProfile));

      // Limits the intent to the Instagram app; when it is not installed, startActivity throws and
      // the error is only logged.
      instagramIntent.setPackage("com.instagram.android");
      context.startActivity(instagramIntent);
    } catch (ActivityNotFoundException e) {

      Log.e("error", e.getMessage());
    }
  }

  /**
   * getPackageInfo throws NameNotFoundException for a package that is not installed, and that maps
   * to false.
   */
  private static boolean isPackageInstalled(String packagename, PackageManager packageManager)
  {
    try
    {
      packageManager.getPackageInfo(packagename, 0);
      return true;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return false;
    }
  }
}
