package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics crash-report service (not rebuilt here): messages are only logged.
 */
public class Crashlytics {

    public static void log(String msg) {
        Log.d("Crashlytics", msg);
    }
}
