/*
 * Tests MainActivity from launch to loaded tabs against a feed built by the harness. Most tests
 * start it through startOnline, so the feed is served and a connectivity broadcast has rebuilt the
 * pager, then read views, the pager adapter, the alarm manager or the registered receivers. The
 * last tests vary the feed: an unreachable server, a period that is not an object, and a document
 * with no periods.
 */
package com.valretro.horoscope;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valretro.horoscope.fragments.Tab1Fragment;
import com.valretro.horoscope.fragments.Tab2Fragment;
import com.valretro.horoscope.fragments.Tab3Fragment;
import com.valretro.horoscope.fragments.Tab4Fragment;
import com.valretro.horoscope.utils.DateRetriever;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/**
 * Jobs 1, 2, 3, 5 and 7 of the main screen, and the feed's error paths.
 */
public class MainScreenTest extends AppHarness {

    @Test
    public void startShowsSkeletonAndBannerAndSchedulesTheDefaultReminder() {
        MainActivity activity = start();

        assertEquals("", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(View.VISIBLE, activity.shimmer.getVisibility());
        // While loading, the skeleton layout holds a single child.
        assertEquals(1, activity.skeletonLayout.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // peekNextScheduledAlarm reads the alarm without removing it; only its hour and minute are
        // checked, not its day.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
                (AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
    }

    @Test
    public void onlineLoadFillsTheFourTabsFromTheFeed() throws Exception {
        MainActivity activity = startOnline(feed("aries"));

        assertEquals(View.GONE, activity.findViewById(R.id.no_internet).getVisibility());
        ViewPager pager = activity.findViewById(R.id.container);
        String[] titles = {"сегодня", "завтра", "неделя", "месяц"};
        Class<?>[] tabs = {Tab1Fragment.class, Tab2Fragment.class, Tab3Fragment.class, Tab4Fragment.class};
        String[] periods = {"today", "tomorrow", "week", "month"};
        String[] dates = {"Сегодня: 17.12", "Завтра: 18.12", "Неделя: 14.12-20.12", DateRetriever.getMonth()};
        // Today counts seven category rows plus the moon row, tomorrow and week seven each, and
        // the month one.
        int[] rows = {8, 7, 7, 1};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            // Switching without a smooth scroll, followed by an idle, lets the pager create the
            // page's fragment view before tabList looks for it.
            pager.setCurrentItem(i, false);
            shadowOf(getMainLooper()).idle();
            RecyclerView list = tabList(activity, tabs[i]);
            View page = (View) list.getParent();
            assertEquals("Овен", text(page, R.id.sign_name));
            assertEquals(dates[i], text(page, R.id.textViewDate));
            assertEquals(rows[i], list.getAdapter().getItemCount());
            assertEquals("Общий гороскоп", text(list.getChildAt(0), R.id.title));
            // The body equals the key because the feed uses each key as its own text.
            assertEquals("aries_" + periods[i] + "_common", text(list.getChildAt(0), R.id.body));
        }
        // The banner that was visible at launch is gone once the load has ended.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void offlineShowsThePulsingOverlay() {
        MainActivity activity = start();
        // A null active network makes ConnectivityChangeReceiver report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_internet).getVisibility());
        assertNotNull(activity.findViewById(R.id.no_connection_text).getAnimation());
        // Offline, the pager is left with no adapter.
        assertNull(((ViewPager) activity.findViewById(R.id.container)).getAdapter());
    }

    @Test
    public void tappingAnExpandableRowShowsThenHidesItsText() throws Exception {
        View row = tabList(startOnline(feed("aries")), Tab2Fragment.class).getChildAt(0);
        View body = row.findViewById(R.id.body);

        // Tomorrow's first row is expandable, so it starts hidden and each tap flips it.
        assertEquals(View.GONE, body.getVisibility());
        row.performClick();
        assertEquals(View.VISIBLE, body.getVisibility());
        row.performClick();
        assertEquals(View.GONE, body.getVisibility());
    }

    @Test
    public void moonCalendarRowOpensTheAppOnceAndIsGoneAfterwards() throws Exception {
        MainActivity activity = startOnline(feed("aries"));
        RecyclerView list = tabList(activity, Tab1Fragment.class);
        // getChildAt(7) relies on all eight rows being laid out; the moon row follows the seven
        // item rows.
        View moonRow = list.getChildAt(7);
        assertEquals("Лунный календарь", text(moonRow, R.id.title));

        moonRow.performClick();

        assertEquals("market://details?id=" + Constants.MOON_CALENDAR_PACKAGE, nextStarted(activity));
        assertEquals(Constants.APP_CLICK_NUM, new AppPreferences().getValue(activity, Constants.APP_CLICK));
        // A reconnect rebuilds the tab, which then counts seven rows without the moon row.
        connect(activity);
        assertEquals(7, tabList(activity, Tab1Fragment.class).getAdapter().getItemCount());
    }

    @Test
    public void annualButtonOpensTheHubOnceOnline() throws Exception {
        // Even a feed of {} is enough for the button to start the hub.
        MainActivity activity = startOnline("{}");

        ((Button) activity.findViewById(R.id.annual_horoscope_activity_btn)).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnnualHoroscopeActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void unreachableFeedStillBuildsTheTabs() throws Exception {
        serveFeed("{}");
        // Stopping right after serving leaves the property pointing at a closed port, so the load
        // cannot connect.
        stopServer();
        MainActivity activity = start();

        connect(activity);

        // All four tabs are still built and the shimmer is hidden.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.container)).getAdapter().getCount());
        assertEquals(View.GONE, activity.shimmer.getVisibility());
    }

    @Test
    public void leavingAndComingBackKeepsOneReceiverOfEach() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        // A pause, stop, restart and resume cycle must leave exactly one receiver for each of the
        // three actions, not a second one.
        controller.pause().stop().restart().resume();

        for (String action : new String[]{ConnectivityManager.CONNECTIVITY_ACTION, Constants.INTERNET_CONNECTED,
                Constants.INTERNET_NOT_CONNECTED}) {
            assertEquals(action, 1, shadowOf(app).getRegisteredReceivers().stream()
                    .filter(receiver -> receiver.intentFilter.hasAction(action)).count());
        }
    }

    @Test
    public void periodThatIsNotAnObjectKeepsTheMapsHeldBefore() throws Exception {
        MainActivity activity = startOnline(feed("aries"));
        // Changing the body after the first load means the next request gets it.
        feedBody.set("{\"daily\": \"none\"}");

        connect(activity);

        View row = tabList(activity, Tab1Fragment.class).getChildAt(0);
        // Today's first row still shows the text from the first feed.
        assertEquals("aries_today_common", text(row, R.id.body));
    }

    @Test
    public void feedWithoutPeriodsGivesEmptyRowsAndBareDateLines() throws Exception {
        RecyclerView list = tabList(startOnline("{}"), Tab1Fragment.class);

        // With no periods, each body is empty and the date line is the bare label, since dateLine
        // returns the label alone when the date is null.
        assertEquals("", text(list.getChildAt(0), R.id.body));
        assertEquals("Сегодня", text((View) list.getParent(), R.id.textViewDate));
    }
}
