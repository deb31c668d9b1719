/*
 * Downloads a JSON horoscope feed with Volley and splits it into daily, weekly and monthly maps of
 * sign name to text, which go into the HoroscopeMapDataHolder singleton. horoscopeInfoRetriever
 * builds a request queue for a single request. Both its success and error callbacks stop that
 * queue and then pass control to NavigationMenuSetup and FragmentSetup.setupViewPager, so the menu
 * and pager are set up whether or not the fetch worked. getHoroscopeMap parses one period, and
 * NavigationMenuSetup either opens the drawer or checks the menu item of the sign saved in
 * LocalData.
 */
package com.valretro.horoscope.utils;

import android.content.Context;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;
import com.crashlytics.android.Crashlytics;
import com.valretro.horoscope.Constants;
import com.valretro.horoscope.ZodiacSign;
import com.valretro.horoscope.fragments.FragmentSetup;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyInfoRetriever {

    /**
     * Fetches the horoscope feed once and, on success, fills HoroscopeMapDataHolder; on success or
     * failure it then sets up the navigation menu and view pager. Volley delivers both callbacks on
     * the main thread, so they may touch views.
     */
    public void horoscopeInfoRetriever(final Context context,
                                              final ViewPager mViewPager,
                                              final FragmentManager mFragmentManager,
                                              final NavigationView mNavigationView,
                                              final DrawerLayout mDrawerLayout,
                                              final ShimmerFrameLayout mShimmerLayout) {

        //Set up an uncached request queue
        Network network = new BasicNetwork(new HurlStack());

        // A fresh queue with NoCache is started per call, so every call hits the network. Each
        // callback stops it again.
        final RequestQueue requestQueue = new RequestQueue(new NoCache(), network);
        requestQueue.start();

        // The feed address can be overridden through the horoscope.feed.url system property; when
        // it is unset, the built-in default is used.
        final String url = System.getProperty("horoscope.feed.url", "https://zodiac-feed.example/horoscop.json");

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // The queue serves only this one request, so it is stopped as soon as the
                        // response arrives, which ends its dispatcher threads.
                        requestQueue.stop();
                        final HoroscopeMapDataHolder mDataHolder = HoroscopeMapDataHolder.getInstance();
                        try {
                            // All three maps are parsed before any setter runs. A JSONException in
                            // any period therefore leaves every map in the holder as it was, and
                            // the UI setup below still runs.
                            final HashMap<String,String> mHoroscopeDailyMap = getHoroscopeMap(Constants.DAILY,response);
                            final HashMap<String,String> mHoroscopeWeeklyMap = getHoroscopeMap(Constants.WEEKLY,response);
                            final HashMap<String,String> mHoroscopeMonthlyMap = getHoroscopeMap(Constants.MONTHLY, response);
                            mDataHolder.setHoroscopeDailyMap(mHoroscopeDailyMap);
                            mDataHolder.setHoroscopeWeeklyMap(mHoroscopeWeeklyMap);
                            mDataHolder.setHoroscopeMonthlyMap(mHoroscopeMonthlyMap);
                        }
                        catch (JSONException ex){
                            ex.printStackTrace();
                            Crashlytics.log("JsonException" + ex.getMessage());
                        }

                        // This step runs after both a successful parse and a caught parse error,
                        // so the screen is never left waiting on the shimmer.
                        final LocalData mLocalData = LocalData.getInstance(context);
                        final NavigationMenuSetup mNVMSetup = new NavigationMenuSetup();
                        mNVMSetup.setup(mNavigationView, mLocalData, mDrawerLayout);
                        FragmentSetup.setupViewPager(mViewPager, mFragmentManager, mShimmerLayout);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure the error is logged, then the navigation menu and
                        // view pager are set up from the holder's current maps, as after a parse
                        // failure.
                        requestQueue.stop();
                        VolleyLog.d("", "Error: " + error.getMessage());
                        Crashlytics.log("Error: " + error.getMessage());
                        new NavigationMenuSetup().setup(mNavigationView, LocalData.getInstance(context), mDrawerLayout);
                        FragmentSetup.setupViewPager(mViewPager, mFragmentManager, mShimmerLayout);
                    }
                });
        jsObjRequest.setShouldCache(false);
        // The request is dispatched on Volley's network thread once it is added to the started
        // queue. The method returns at once, and the result arrives later through one of the two
        // listeners.
        requestQueue.add(jsObjRequest);
    }

    /**
     * Returns the entries under one period key, or an empty map when that key is absent. Each
     * value is stored through toString, so a nested object becomes its JSON text. For example, the
     * feed {"daily":{"Aries":"Good day"}} with period "daily" gives {Aries=Good day}.
     * getJSONObject throws JSONException when the period's value is not a JSON object.
     */
    private HashMap<String,String> getHoroscopeMap(final String period, JSONObject mJSONObject) throws JSONException {
        final HashMap<String,String> mMap = new HashMap<>();
        if (mJSONObject.has(period)) {
            final JSONObject mNestedObj = mJSONObject.getJSONObject(period);
            final Iterator<String> mKeys = mNestedObj.keys();
            while (mKeys.hasNext()) {
                final String signName = mKeys.next();
                mMap.put(signName, mNestedObj.get(signName).toString());
            }
        }
        return mMap;
    }


    /**
     * The class is non-static and holds no state; a fresh instance is made in each callback just
     * to run setup.
     */
    private class NavigationMenuSetup {
        void setup(final NavigationView mNavigationView, final LocalData mLocalData,
                          final DrawerLayout mDrawerLayout){
            // With no saved sign, the drawer is opened so the user can pick one. Otherwise the
            // stored sign's entry is shown as checked in the menu.
            if (!mLocalData.zodiacSignIsSet()){
                openNavigationItem(mDrawerLayout);
            }
            else {
                setNavigationMenuIconSelection(mNavigationView, mLocalData);
            }
        }

        private void openNavigationItem(final DrawerLayout mDrawerLayout){
            mDrawerLayout.openDrawer(GravityCompat.START);
        }

        private void closeNavigationItem(final DrawerLayout mDrawerLayout){
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }

        private void setNavigationMenuIconSelection(final NavigationView mNavigationView,
                                                   final LocalData mLocalData){
            // The saved English sign name is mapped to its ZodiacSign, whose navigation index
            // picks the menu item by position. setChecked then highlights that item in the
            // NavigationView.
            final ZodiacSign mSign = ZodiacSign.getZodiacSignByEngName(mLocalData.getZodiacSign());
            final MenuItem mItem = mNavigationView.getMenu().getItem(mSign.getNavigationMenuItemIndex());
            mItem.setChecked(true);
        }
    }

}
