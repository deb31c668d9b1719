package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network ad service (not rebuilt here): initializing does nothing.
 */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
