/*
 * A menu screen for the yearly section, where four buttons share one onClick that dispatches by
 * view id. The yearly-horoscope and sign-description buttons both target AnnualActivity and differ
 * only in the "isAnnual" extra. They hand the intent to AdsAdapter.loadInterestial instead of
 * starting it here. The two social buttons log a Firebase Analytics select-content event and then
 * call SideMenuItemsImpl to open an outside page. onCreate must set adsAdapter, mFirebaseAnalytics
 * and sideMenuItems before any click, since onClick dereferences all three.
 */
package com.valretro.horoscope;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valretro.horoscope.adapters.AdsAdapter;
import com.valretro.horoscope.utils.HoroscopeMapDataHolder;
import com.valretro.horoscope.utils.LocalData;
import com.valretro.horoscope.utils.SideMenuItemsImpl;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnnualHoroscopeActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout fragmentContainerLayout;
    /**
     * Bound to this activity in onCreate; only the social buttons use it to leave for an outside
     * page.
     */
    SideMenuItemsImpl sideMenuItems;

    /**
     * This per-activity instance receives the intents to open, while the banner uses the static
     * adapt method.
     */
    AdsAdapter adsAdapter;
    private boolean fragmentIsVisible = false;
    private FirebaseAnalytics mFirebaseAnalytics;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.annual_horoscope);
        adsAdapter = new AdsAdapter(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar_anual);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        final Drawable upArrow = toolbar.getNavigationIcon();
        upArrow.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);

        LocalData localData = LocalData.getInstance(getApplicationContext());
        String zodiacSign = localData.getZodiacSign();
        ZodiacSign sign = ZodiacSign.getZodiacSignByEngName(zodiacSign);
        sideMenuItems = new SideMenuItemsImpl(AnnualHoroscopeActivity.this);

        HoroscopeMapDataHolder.getInstance().getAnnualHoroscopeMap();

        Button annual_horoscope_btn = findViewById(R.id.annual_horoscope_btn);
        // The label is the localized "horoscope for" prefix from resources plus a fixed year.
        annual_horoscope_btn.setText(getResources().getString(R.string.horoscope_for) + " 2020");

        Button telegram_btn = findViewById(R.id.telegram_btn);
        Button website_btn = findViewById(R.id.website_btn);
        Button about_horoscope_btn = findViewById(R.id.about_horoscope_btn);

        // The activity itself is the listener for all four buttons, so any new button needs its
        // own id branch in onClick.
        telegram_btn.setOnClickListener(this);
        annual_horoscope_btn.setOnClickListener(this);
        website_btn.setOnClickListener(this);
        about_horoscope_btn.setOnClickListener(this);

        MobileAds.initialize(this, getResources().getString(R.string.admob_key));
        AdView mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AdsAdapter.adapt(mAdView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.annual_horoscope_btn) {
            Intent intent = new Intent(this, AnnualActivity.class);
            intent.putExtra("isAnnual", true);
            // The intent is not started here; loadInterestial receives it and decides how
            // AnnualActivity is opened.
            adsAdapter.loadInterestial(intent);
        } else if (id == R.id.about_horoscope_btn) {
            Intent intent = new Intent(this, AnnualActivity.class);
            intent.putExtra("isAnnual", false);
            adsAdapter.loadInterestial(intent);
        } else if (id == R.id.telegram_btn) {
            Bundle bundle = new Bundle();
            // The content type and item id tell which social button was pressed, and the event is
            // logged before the app hands off to the outside page.
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "social_buttons");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Telegram");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            sideMenuItems.visitTGPage();
        } else if (id == R.id.website_btn) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "website");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "website");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            sideMenuItems.visitWebSite();
        }
    }

    private void handleBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }
}
