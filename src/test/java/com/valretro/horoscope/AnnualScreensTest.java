/*
 * Robolectric tests of the annual screens, which are reached from the main toolbar through a hub
 * activity. The annual helper stores a sign in the preferences and starts AnnualActivity directly
 * with the isAnnual extra, skipping the hub, and the tests then read the sign name, the date line
 * and the recycler rows. The click helper taps a hub button and returns the intent that the tap
 * started.
 */
package com.valretro.horoscope;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valretro.horoscope.utils.AnnualHoroscopeData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/**
 * Jobs 10 and 11: the annual hub and the annual and description screens.
 */
public class AnnualScreensTest extends AppHarness {

    private AnnualActivity annual(String sign, boolean isAnnual) {
        // commit writes synchronously, so the sign is stored before setup creates the activity
        // that reads it.
        app.getSharedPreferences("RemindMePref", 0).edit().putString("zodiacSign", sign).commit();
        Intent intent = new Intent(app, AnnualActivity.class).putExtra("isAnnual", isAnnual);
        // setup runs create, start and resume, so the list is laid out when the helper returns.
        return Robolectric.buildActivity(AnnualActivity.class, intent).setup().get();
    }

    private static Intent click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper lets any work posted by the click run before the started intent
        // is read.
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void hubOpensFromTheToolbarAndLeadsOn() {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.annual_horoscope_activity_btn);
        shadowOf(getMainLooper()).idle();
        Intent toHub = shadowOf(main).getNextStartedActivity();
        assertEquals(AnnualHoroscopeActivity.class.getName(), toHub.getComponent().getClassName());
        AnnualHoroscopeActivity hub = Robolectric.buildActivity(AnnualHoroscopeActivity.class, toHub).setup().get();

        Intent toAnnual = click(hub, R.id.annual_horoscope_btn);
        assertEquals(AnnualActivity.class.getName(), toAnnual.getComponent().getClassName());
        assertTrue(toAnnual.getBooleanExtra("isAnnual", false));
        // A default of true makes the check pass only when the extra is present and false, not
        // merely absent.
        assertFalse(click(hub, R.id.about_horoscope_btn).getBooleanExtra("isAnnual", true));
        assertEquals(Constants.TELEGRAM_LINK, click(hub, R.id.telegram_btn).getDataString());
        assertEquals(Constants.WEBSITE_LINK, click(hub, R.id.website_btn).getDataString());

        // Back on the hub has to finish it.
        hub.onBackPressed();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void annualScreenListsTheStoredSignsYear() {
        AnnualActivity activity = annual("virgo", true);

        assertEquals("Дева", text(activity.getWindow().getDecorView(), R.id.sign_name_an));
        assertEquals("Гороскоп на 2020", text(activity.getWindow().getDecorView(), R.id.textViewDate_an));
        RecyclerView list = activity.findViewById(R.id.an_recycler);
        // Three rows, common, love and health; each body is looked up under the sign's name
        // followed by the row's suffix.
        assertEquals(3, list.getAdapter().getItemCount());
        Map<String, String> texts = AnnualHoroscopeData.getAnnualHoroscopeMapNew();
        String[] titles = {"Общий гороскоп", "Любовный гороскоп", "Гороскоп здоровья"};
        String[] keys = {"virgo_annual_common", "virgo_annual_love", "virgo_annual_health"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], text(list.getChildAt(i), R.id.title));
            assertEquals(texts.get(keys[i]), text(list.getChildAt(i), R.id.body));
        }
    }

    @Test
    public void descriptionScreenShowsOneOpenRowAndAnUnknownSignReadsAsAries() {
        // A sign name the app does not know must read as aries, in both the name and the text.
        AnnualActivity activity = annual("ophiuchus", false);

        assertEquals("Овен", text(activity.getWindow().getDecorView(), R.id.sign_name_an));
        assertEquals("Описание Знака", text(activity.getWindow().getDecorView(), R.id.textViewDate_an));
        RecyclerView list = activity.findViewById(R.id.an_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        View body = list.getChildAt(0).findViewById(R.id.body);
        // The body has to be visible after the tap, so the row either starts shown and ignores
        // taps, or starts hidden and opens.
        list.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, body.getVisibility());
        assertEquals(AnnualHoroscopeData.getZodiacCharacteristicsHoroscopeForSign(ZodiacSign.ARIES),
                text(list.getChildAt(0), R.id.body));
    }
}
