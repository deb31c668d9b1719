/*
 * Drives MainActivity's navigation drawer through its menu: performIdentifierAction fires an entry
 * as a tap would, and settle moves the looper clock and the drawer's scroll on so that open and
 * closed states can be read. The tests check that choosing a sign stores it and rebuilds the tabs,
 * that each link starts an intent with the expected data, and how a partner entry behaves when its
 * app is installed or when only a browser is.
 */
package com.valretro.horoscope;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.valretro.horoscope.fragments.Tab1Fragment;
import com.valretro.horoscope.utils.LocalData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

/**
 * Jobs 4 and 6: choosing a sign and the drawer's links, with the partner apps' three ways out.
 */
public class DrawerTest extends AppHarness {

    private static Menu menu(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    private static void tap(MainActivity activity, int id) {
        menu(activity).performIdentifierAction(id, 0);
        settle(activity);
    }

    /** Lets the drawer's slide run to its end, as the frames drawn in that time would. */
    private static DrawerLayout settle(MainActivity activity) {
        // idleFor moves the looper clock on by a full second, so every scheduled step of the
        // drawer's animation runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // No frames are drawn under test, so computeScroll is called by hand to move the drawer to
        // where its scroller has reached.
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
        return drawer;
    }

    @Test
    public void choosingASignStoresItRebuildsTheTabsAndIsCheckedOnTheNextLoad() throws Exception {
        MainActivity activity = startOnline(feed("leo"));
        DrawerLayout drawer = settle(activity);
        // Before a sign is chosen, the drawer is open and the stored daily map is empty even
        // though the feed has loaded.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(LocalData.getInstance(activity).getDailyHoroscopeMap().isEmpty());

        tap(activity, R.id.nav_leo);

        assertEquals("leo", LocalData.getInstance(activity).getZodiacSign());
        // The list's parent is the page that also holds the sign name view.
        View page = (View) tabList(activity, Tab1Fragment.class).getParent();
        assertEquals("Лев", text(page, R.id.sign_name));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // A second activity, started while the sign is stored, must mark that sign in the menu and
        // keep the drawer closed.
        MainActivity later = start();
        connect(later);
        settle(later);
        // getNavigationMenuItemIndex gives the position of the sign's entry in the menu.
        assertTrue(menu(later).getItem(ZodiacSign.LEO.getNavigationMenuItemIndex()).isChecked());
        assertFalse(settle(later).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void linksOpenTheirPages() {
        MainActivity activity = start();
        // Each pair is a menu id and the data of the intent it must start; with no partner app
        // installed and activity checks off, the store and partner entries give market URIs.
        Object[][] links = {
                {R.id.nav_other_apps, "market://search?q=pub:CrazyBee"},
                {R.id.nav_rate, "market://details?id=com.valretro.horoscope"},
                {R.id.nav_like, Constants.FACEBOOK_LINK},
                {R.id.nav_facebook, Constants.FACEBOOK_LINK},
                {R.id.nav_tel, Constants.TELEGRAM_LINK},
                {R.id.nav_vk, Constants.VK_LINK},
                {R.id.confidential_policy_side_menu, "https://policy.example/privacy"},
                {R.id.moon_side_menu, "market://details?id=com.valretro.mooncalendar"},
                {R.id.dream_book_side_menu, "market://details?id=crazybee.com.dreambookrus"},
                {R.id.gadanie_side_menu, "market://details?id=gadanie.dailymistika.ru.gadanie"},
                {R.id.tarrot_side_menu, "market://details?id=tarocard.crazybee.com.tarotcardoftheday"}};
        for (Object[] link : links) {
            tap(activity, (Integer) link[0]);
            assertEquals(link[1], nextStarted(activity));
        }

        tap(activity, R.id.nav_share_app);
        // The chooser wraps the share intent in EXTRA_INTENT, so the text is read from the wrapped
        // intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constants.LIKE_NEW_APP + Constants.SHARE_APP_LINK + "com.valretro.horoscope",
                share.getStringExtra(Intent.EXTRA_TEXT));
        tap(activity, R.id.nav_write_us);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + Constants.COMPANY_EMAIL, mail.getDataString());
        tap(activity, R.id.nav_info);
        String info = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // Checking both ends confirms that the message starts with the intro and ends with the
        // last source.
        assertTrue(info.startsWith(Constants.INFO_DIALOG_MESSAGE) && info.endsWith(Constants.SOURCE_5));
    }

    /** Installs an app with one activity that handles the filter. */
    private ComponentName install(String packageName, IntentFilter filter) {
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // Adding the activity and then its filter makes the package manager resolve intents that
        // match the filter to this component.
        packageManager.addActivityIfNotPresent(activity);
        packageManager.addIntentFilterForActivity(activity, filter);
        return activity;
    }

    @Test
    public void installedPartnerAppIsLaunched() {
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName main = install("crazybee.com.dreambookrus", launcher);
        MainActivity activity = start();

        tap(activity, R.id.dream_book_side_menu);

        // An installed partner app is started by its own launcher component rather than through
        // the market.
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void withoutAMarketTheWebStoreOpens() {
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        install("browser", web);
        MainActivity activity = start();
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for intents
        // that nothing resolves, so the market URI fails and the http fallback runs.
        shadowOf(app).checkActivities(true);

        tap(activity, R.id.gadanie_side_menu);
        // The fallback is an http address, which the installed browser's filter accepts.
        assertEquals("http://play.google.com/store/apps/details?id=gadanie.dailymistika.ru.gadanie",
                nextStarted(activity));
        tap(activity, R.id.nav_rate);
        assertEquals("http://play.google.com/store/apps/details?id=com.valretro.horoscope", nextStarted(activity));
    }
}
