package com.valretro.horoscope.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valretro.horoscope.Constants;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Google AdMob ads of a screen: the interstitial shown before another screen opens, and the banner.
 */
public class AdsAdapter {

    private final Activity activity;

    public AdsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * A loaded interstitial is shown and the intent starts when it closes; without an ad the intent
     * starts as soon as the load fails.
     */
    public void loadInterestial(final Intent intent) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(Constants.InterID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                activity.startActivity(intent);
            }

            @Override
            public void onAdClosed() {
                activity.startActivity(intent);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The banner shows only while an ad is loaded in it.
     */
    public static void adapt(final AdView adView) {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }
        });
    }
}
