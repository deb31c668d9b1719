/*
 * Drives the loading screen and tab setup for the horoscope pager. prepareDataAndLoadFragment
 * first shows a shimmering skeleton placeholder, then hands the pager, fragment manager, drawer,
 * navigation view and shimmer to a VolleyInfoRetriever, and wires a button that opens
 * AnnualHoroscopeActivity. The static setupViewPager takes the same pager, manager and shimmer,
 * stops the shimmer and fills the pager with the four tab fragments. showSkeleton and
 * animateReplaceSkeleton work on the skeleton container and shimmer given to the constructor, so
 * those must be the views actually on screen.
 */
package com.valretro.horoscope.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.valretro.horoscope.AnnualHoroscopeActivity;
import com.valretro.horoscope.Constants;
import com.valretro.horoscope.R;
import com.valretro.horoscope.adapters.SectionsPagerAdapter;
import com.valretro.horoscope.utils.VolleyInfoRetriever;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.navigation.NavigationView;

public class FragmentSetup {

    /**
     * Container whose children are replaced by a freshly inflated skeleton row each time the
     * skeleton is shown.
     */
    private LinearLayout skeletonLayout;
    private ShimmerFrameLayout shimmer;
    private LayoutInflater inflater;


    public FragmentSetup(LinearLayout skeletonLayout, ShimmerFrameLayout shimmer,
                         LayoutInflater inflater) {
        this.skeletonLayout = skeletonLayout;
        this.shimmer = shimmer;
        this.inflater = inflater;
    }

    public void prepareDataAndLoadFragment(final Button button, final DrawerLayout drawer,
                                           final NavigationView navigationView, final Context context,
                                           ViewPager viewPager,
                                           FragmentManager fragManager) {

        // The skeleton goes up before retrieval starts, so the placeholder is visible while data
        // is pending.
        showSkeleton(true);

        VolleyInfoRetriever volleyInfoRetriever = new VolleyInfoRetriever();

        volleyInfoRetriever.horoscopeInfoRetriever(context, viewPager, fragManager, navigationView, drawer, shimmer);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AnnualHoroscopeActivity.class);
                // Android refuses startActivity from a non-Activity context unless a new-task flag
                // is set, so this flag keeps the call working whatever context was passed in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Static, so it can be called without a FragmentSetup instance; it hides the shimmer before
     * attaching the adapter.
     */
    public static void setupViewPager(ViewPager viewPager, FragmentManager fragmentManager, ShimmerFrameLayout shimmer) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(fragmentManager);
        // Fragments are handed to the adapter in this order, Tab1Fragment through Tab4Fragment,
        // each paired with its Constants title.
        adapter.addFragment(new Tab1Fragment(), Constants.TAB_1_NAME);
        adapter.addFragment(new Tab2Fragment(), Constants.TAB_2_NAME);
        adapter.addFragment(new Tab3Fragment(), Constants.TAB_3_NAME);
        adapter.addFragment(new Tab4Fragment(), Constants.TAB_4_NAME);
        viewPager.setAdapter(adapter);
    }

    public void showSkeleton(boolean show) {
        if (show) {
            // Clearing first keeps repeated calls from stacking several skeleton rows in the
            // container.
            skeletonLayout.removeAllViews();

            // Inflating with a null parent means the row's root layout_ attributes are not
            // applied, so the row takes the container's default parameters when it is added.
            ViewGroup contentContainer = (ViewGroup)
                    inflater.inflate(R.layout.skeleton_row_layout, null);

            skeletonLayout.addView(contentContainer);

            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmer();

            skeletonLayout.setVisibility(View.VISIBLE);
            // Raises the skeleton above its siblings so that it covers the content beneath it
            // while loading.
            skeletonLayout.bringToFront();
        } else {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
        }
    }

    public void animateReplaceSkeleton(View view) {
        // Fades the shimmer to fully transparent over 1000 ms, then rebuilds and restarts the
        // skeleton through showSkeleton(true).
        shimmer.animate().alpha(0f).setDuration(1000).withEndAction(new Runnable() {
            @Override
            public void run() {
                showSkeleton(true);
            }
        }).start();
    }

}
