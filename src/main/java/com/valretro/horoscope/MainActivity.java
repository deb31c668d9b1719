/*
 * Hosts the main horoscope screen: a toolbar whose home button opens a navigation drawer, tabs
 * bound to a ViewPager, an ad banner and a no-internet panel. onCreate only finds views and
 * creates helpers. The pager, tabs and ads are set up by setupActivityViews, which runs only when
 * the custom internet-connected broadcast arrives while the activity is started. onStart registers
 * three receivers and runs the rating-dialog check, and onStop unregisters the same three, so each
 * start/stop pair stays balanced. Drawer choices are passed to SideMenuItemsImpl or
 * ThirdPartyAppLauncher, and the pager is then rebuilt through FragmentSetup.
 */
package com.valretro.horoscope;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.valretro.horoscope.adapters.AdsAdapter;
import com.valretro.horoscope.fragments.FragmentSetup;
import com.valretro.horoscope.notification.alarm.AlarmCustomDialog;
import com.valretro.horoscope.notification.alarm.NotificationScheduler;
import com.valretro.horoscope.utils.ConnectivityChangeReceiver;
import com.valretro.horoscope.utils.SideMenuItemsImpl;
import com.valretro.horoscope.utils.ThirdPartyAppLauncher;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.kobakei.ratethisapp.RateThisApp;

public class MainActivity extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Opened from the toolbar home button and closed after every drawer selection.
     */
    private DrawerLayout mDrawerLayout;
    /**
     * Bound to tabLayout only in setupActivityViews, and rebuilt by FragmentSetup after each
     * drawer selection.
     */
    private ViewPager mViewPager;
    private TabLayout tabLayout;
    private Button annualHoroBtn;
    private NavigationView navigationView;
    private SideMenuItemsImpl sideMenuItemsImpl;
    /**
     * Created first in onCreate. onOptionsItemSelected hands it the intent for the
     * annual-horoscope screen.
     */
    public AdsAdapter adsAdapter;
    /**
     * Both are created and registered anew in each onStart and unregistered in onStop, so each
     * start replaces the previous instances.
     */
    private BroadcastReceiver internetConnectedReceiver, internetNotConnectedReceiver;
    private ConnectivityChangeReceiver connectivityChangeReceiver;
    /**
     * The skeleton placeholder, its shimmer and the inflater are handed to FragmentSetup. The
     * shimmer is also passed again when the pager is rebuilt from the drawer.
     */
    public LinearLayout skeletonLayout;
    public ShimmerFrameLayout shimmer;
    public LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or each lookup would return null.
        setContentView(R.layout.activity_main);
        // Instantiate adapter to handle GoogleAdmob Ads
        adsAdapter = new AdsAdapter(MainActivity.this);

        mDrawerLayout = findViewById(R.id.drawer_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // An empty title keeps the toolbar free of title text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // This is the toolbar just installed as the action bar. Its home button gets the menu
        // icon, and onOptionsItemSelected routes that click to open the drawer.
        ActionBar actionBar = getSupportActionBar();
        // Set the home button to act as the navigation drawer toggle
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);

        // Initialize Facebook Ads Settings
        AudienceNetworkAds.initialize(this);

        // Setup navigationView
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list makes the drawer show its icons in their own colors instead of one
        // shared tint.
        navigationView.setItemIconTintList(null);

        sideMenuItemsImpl = new SideMenuItemsImpl(MainActivity.this);

        annualHoroBtn = findViewById(R.id.annual_horoscope_activity_btn);
        mViewPager = findViewById(R.id.container);
        tabLayout = findViewById(R.id.tabs);
        skeletonLayout = findViewById(R.id.skeletonLayout);
        shimmer = findViewById(R.id.shimmerSkeleton);

        // The inflater is kept only to be handed to FragmentSetup.
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // This runs on every onCreate, including recreation after rotation. What it schedules is
        // decided by NotificationScheduler.
        NotificationScheduler.setDefaultReminder(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Initialize the number of times the app has started
        RateThisApp.onStart(this);
        // initialize configuration
        RateThisApp.Config config = new RateThisApp.Config(5, 15);
        // The rate link is the constant prefix followed by this app's package name.
        config.setUrl(Constants.RATE_LISTENER_URL + getPackageName());
        RateThisApp.init(config);
        // The callback is installed before showRateDialogIfNeeded, so a dialog shown by that call
        // already reports its buttons here.
        rateListener();
        RateThisApp.showRateDialogIfNeeded(this);

        // Create BroadCast Receiver
        connectivityChangeReceiver = new ConnectivityChangeReceiver();
        // This listens for the system CONNECTIVITY_ACTION broadcast. What it does with it is up to
        // ConnectivityChangeReceiver.
        registerReceiver(
                connectivityChangeReceiver,
                new IntentFilter(
                        ConnectivityManager
                                .CONNECTIVITY_ACTION
                )
        );
        // Custom Broadcast Internet Receiver
        processInternetConnected();
        // Both custom receivers exist only between onStart and onStop, so broadcasts sent while
        // the activity is stopped are not seen here.
        processInternetNotConnected();
    }

    /**
     * Each time the not-connected action is received, the no-internet panel is shown and its text
     * starts blinking.
     */
    private void processInternetNotConnected(){
        IntentFilter filter = new IntentFilter(Constants.INTERNET_NOT_CONNECTED);
        internetNotConnectedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                TextView textView = findViewById(R.id.no_connection_text);
                findViewById(R.id.no_internet).setVisibility(View.VISIBLE);
                textAnimation(textView);
            }
        };
        registerReceiver(internetNotConnectedReceiver, filter);
    }

    /**
     * Each connected broadcast hides the no-internet panel and runs setupActivityViews again. A
     * second broadcast therefore re-binds the tabs, loads a new banner and builds a new
     * FragmentSetup.
     */
    private void processInternetConnected(){
        IntentFilter filter = new IntentFilter(Constants.INTERNET_CONNECTED);
        internetConnectedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                findViewById(R.id.no_internet).setVisibility(View.GONE);
                // Show Ads
                setupActivityViews();
            }
        };
        registerReceiver(internetConnectedReceiver, filter);
    }
    /**
     * The text fades from transparent to opaque over 1000 ms after a 20 ms offset. REVERSE with
     * INFINITE repeats then fades it back out, giving a 2-second blink cycle that lasts until the
     * animation is replaced or cleared.
     */
    void textAnimation(TextView textView) {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1000);
        animation.setStartOffset(20);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        textView.startAnimation(animation);
    }

    /**
     * Steps run in order: the tabs are bound first, the ads SDK is initialized before the banner
     * request, AdsAdapter adapts the banner, and finally FragmentSetup receives the views it
     * fills.
     */
    private void setupActivityViews() {
        // Give the TabLayout the ViewPager
        tabLayout.setupWithViewPager(mViewPager);
        // Initialise Google Admob SDK
        MobileAds.initialize(this, getResources().getString(R.string.admob_key));
        // Load AdMob Banner Ads
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AdsAdapter.adapt(mAdView);
        new FragmentSetup(skeletonLayout, shimmer, inflater)
                .prepareDataAndLoadFragment(
                        annualHoroBtn,
                        mDrawerLayout,
                        navigationView,
                        this,
                        mViewPager,
                        getSupportFragmentManager()
                );
    }

    /**
     * Yes and No both call stopRateDialog, so the dialog is not offered on later starts. Cancel
     * does nothing, so the dialog can appear again when the library's criteria are met.
     */
    private void rateListener() {
        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override
            public void onYesClicked() {
                RateThisApp.stopRateDialog(MainActivity.this);
            }

            @Override
            public void onNoClicked() {
                RateThisApp.stopRateDialog(MainActivity.this);
            }

            @Override
            public void onCancelClicked() {
                //do nothing
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Zodiac items store the sign's English name through sideMenuItemsImpl. Other items open
        // store pages, sharing, social pages, mail, app info or other apps. An unmatched id skips
        // every branch but still reaches the shared tail.
        int id = menuItem.getItemId();
        if (id == R.id.nav_aries) {
            sideMenuItemsImpl.setZodiacSign(ZodiacSign.ARIES.getZodiacNameEng());
        } else if (id == R.id.nav_taurus) {
            sideMenuItemsImpl.setZodiacSign(ZodiacSign.TAURUS.getZodiacNameEng());
        } else if (id == R.id.nav_gemini) {
            sideMenuItemsImpl.setZodiacSign(ZodiacSign.GEMINI.getZodiacNameEng());
        } else if (id == R.id.nav_leo) {
            sideMenuItemsImpl.setZodiacSign(ZodiacSign.LEO.getZodiacNameEng());
        } else if (id == R.id.nav_virgo) {
            sideMenuItemsImpl.setZodiacSign(ZodiacSign.VIRGO.getZodiacNameEng());
        } else if (id == R.id.nav_libra) {
            sideMenuItemsImpl.setZodiacSign(ZodiacSign.LIBRA.getZodiacNameEng());
        } else if (id == R.id.nav_scorpio) {
            sideMenuItemsImpl.setZodiacSign(ZodiacSign.SCORPIO.getZodiacNameEng());
        } else if (id == R.id.nav_sagittarius) {
            sideMenuItemsImpl.setZodiacSign(ZodiacSign.SAGITTARIUS.getZodiacNameEng());
        } else if (id == R.id.nav_capricorn) {
            sideMenuItemsImpl.setZodiacSign(ZodiacSign.CAPRICORN.getZodiacNameEng());
        } else if (id == R.id.nav_aquarius) {
            sideMenuItemsImpl.setZodiacSign(ZodiacSign.AQUARIUS.getZodiacNameEng());
        } else if (id == R.id.nav_pisces) {
            sideMenuItemsImpl.setZodiacSign(ZodiacSign.PISCES.getZodiacNameEng());
        } else if (id == R.id.nav_cancer) {
            sideMenuItemsImpl.setZodiacSign(ZodiacSign.CANCER.getZodiacNameEng());
        } else if (id == R.id.nav_other_apps) {
            sideMenuItemsImpl.moreApps("market://search?q=pub:CrazyBee",
                    "market://search?q=pub:CrazyBee");
        } else if (id == R.id.nav_rate) {
            // Both links end with this app's package name and differ only in their constant
            // prefixes.
            sideMenuItemsImpl.moreApps(Constants.THIS_APP_PLAY_MARKET_LINK + getPackageName(),
                    Constants.THIS_APP_PLAY_STORE_LINK + getPackageName());
        } else if (id == R.id.nav_share_app) {
            sideMenuItemsImpl.shareApp();
        } else if (id == R.id.nav_like) {
            sideMenuItemsImpl.visitFaceBookPage();
        } else if (id == R.id.nav_write_us) {
            sideMenuItemsImpl.sendEmailToDevelopers();
        } else if (id == R.id.nav_facebook) {
            sideMenuItemsImpl.visitFaceBookPage();
        } else if (id == R.id.nav_tel) {
            sideMenuItemsImpl.visitTGPage();
        } else if (id == R.id.nav_vk) {
            sideMenuItemsImpl.visitVkPage();
        } else if (id == R.id.nav_info) {
            sideMenuItemsImpl.showAppInfo();
        } else if (id == R.id.moon_side_menu) {
            ThirdPartyAppLauncher.launchThirdPartyApp(MainActivity.this,
                    Constants.MOON_CALENDAR_PACKAGE);
        } else if (id == R.id.dream_book_side_menu) {
            ThirdPartyAppLauncher.launchThirdPartyApp(MainActivity.this,
                    "crazybee.com.dreambookrus");
        } else if (id == R.id.gadanie_side_menu) {
            ThirdPartyAppLauncher.launchThirdPartyApp(MainActivity.this,
                    "gadanie.dailymistika.ru.gadanie");
        } else if (id == R.id.confidential_policy_side_menu) {
            sideMenuItemsImpl.openUrl("https://policy.example/privacy");
        } else if (id == R.id.tarrot_side_menu) {
            ThirdPartyAppLauncher.launchThirdPartyApp(MainActivity.this,
                    "tarocard.crazybee.com.tarotcardoftheday");
        }
        // This runs for every item, sign or not. The pager is rebuilt after the sign is stored,
        // then the drawer closes, and returning true marks the item as selected.
        FragmentSetup.setupViewPager(mViewPager, getSupportFragmentManager(), shimmer);
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This home id exists because setDisplayHomeAsUpEnabled was called in onCreate.
        if (id == android.R.id.home) {
            mDrawerLayout.openDrawer(Gravity.START);
        } else if (id == R.id.alarm) {
            new AlarmCustomDialog(this).show();
        } else if (id == R.id.annual_horoscope_activity_btn) {
            Intent intentToAnnualHoroscopeActivity = new Intent(this, AnnualHoroscopeActivity.class);
            // The intent is handed to the ads adapter rather than started here, so when the screen
            // opens is up to AdsAdapter.
            adsAdapter.loadInterestial(intentToAnnualHoroscopeActivity);
        }
        // Every branch, handled or not, returns whatever the superclass returns for the item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Required by OnItemSelectedListener. Selection events are ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart registers all three receivers anew, so all three must be unregistered here. Any
        // one still registered would keep holding a reference to the activity.
        unregisterReceiver(connectivityChangeReceiver);
        unregisterReceiver(internetConnectedReceiver);
        unregisterReceiver(internetNotConnectedReceiver);
    }
}
