/*
 * Base class that the Robolectric tests extend. Before each test it clears the static non-final
 * fields of four classes so that state from a previous test does not carry over, and after each
 * test it stops any feed server. serveFeed starts an HttpServer on a free loopback port that
 * returns whatever feedBody holds when a request arrives, and it stores the feed URL in a system
 * property. startOnline chains serving, starting MainActivity and a connectivity broadcast, and
 * idleUntil then waits for the rebuilt pager.
 */
package com.valretro.horoscope;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kobakei.ratethisapp.RateThisApp;
import com.sun.net.httpserver.HttpServer;
import com.valretro.horoscope.utils.Category;
import com.valretro.horoscope.utils.HoroscopeMapDataHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: singletons and the rate prompt's settings reset, a feed served on 127.0.0.1, MainActivity started as the
 * system starts it, and the looper idled until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final AtomicReference<String> feedBody = new AtomicReference<>();
    private HttpServer server;

    @Before
    public void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{com.valretro.horoscope.utils.LocalData.class,
                com.valretro.horoscope.notification.alarm.LocalData.class, HoroscopeMapDataHolder.class,
                RateThisApp.class}) {
            for (Field field : c.getDeclaredFields()) {
                // Final statics are skipped because set would throw on them; a primitive static
                // would also throw on null, so these classes may only hold reference statics.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves body as the feed and points the app's feed setting at it. */
    protected void serveFeed(String body) throws Exception {
        feedBody.set(body);
        // Port 0 lets the system pick a free port, which getAddress reads back below; a backlog of
        // 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // feedBody is read on each request, so a test can change the feed after the server
            // starts and the next load sees the change.
            byte[] bytes = feedBody.get().getBytes(StandardCharsets.UTF_8);
            // Sending the exact length gives a fixed-length body; a length of 0 would be taken as
            // chunked, and every feed these tests serve is non-empty.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The port chosen by the system is written into the property's URL.
        System.setProperty("horoscope.feed.url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/horoscop.json");
    }

    /** A feed for one sign in which each row's text is its own key. */
    protected static String feed(String sign) throws Exception {
        // Dates go only into daily and weekly; the monthly tab's date comes from the clock through
        // DateRetriever.getMonth.
        JSONObject daily = new JSONObject().put("horoscope_today_date", "17.12")
                .put("horoscope_tomorrow_date", "18.12");
        JSONObject weekly = new JSONObject().put("horoscope_week_date", "14.12-20.12");
        JSONObject monthly = new JSONObject();
        for (Category category : Category.values()) {
            for (String period : new String[]{"today", "tomorrow", "week", "month"}) {
                // For sign aries, period today and a category whose engName is common, key and
                // value are both aries_today_common, so a row's body can be checked against its
                // key.
                String key = sign + "_" + period + "_" + category.getEngName();
                (period.equals("week") ? weekly : period.equals("month") ? monthly : daily).put(key, key);
            }
        }
        // Top level holds daily, weekly and monthly; today and tomorrow both go into daily.
        return new JSONObject().put("daily", daily).put("weekly", weekly).put("monthly", monthly).toString();
    }

    protected static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected MainActivity startOnline(String body) throws Exception {
        serveFeed(body);
        MainActivity activity = start();
        connect(activity);
        return activity;
    }

    /** Sends the system's connectivity broadcast and waits until the pager is built anew. */
    protected static void connect(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.container);
        PagerAdapter before = pager.getAdapter();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Compares adapter identity, so connect returns early only after the activity has set a
        // new adapter on the pager.
        idleUntil(() -> pager.getAdapter() != before);
    }

    protected static void idleUntil(BooleanSupplier done) {
        // At most 40 rounds of idle and a 50 ms sleep, about 2 s in total, give work on other
        // threads such as the local server time to finish. On timeout the loop just ends, and the
        // assertions that follow report the failure.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs whatever the final round posted.
        shadowOf(getMainLooper()).idle();
    }

    /** The list of the tab of that class that has a view. */
    protected static RecyclerView tabList(MainActivity activity, Class<?> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The manager can hold fragments that have no view yet, so only an instance with a
            // view is used.
            if (tab.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.fragment_1_recycler);
            }
        }
        throw new AssertionError(tab.getSimpleName() + " has no view");
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next one
        // started.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }
}
