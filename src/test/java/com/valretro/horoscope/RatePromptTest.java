/*
 * Tests the rate prompt without waiting real days. It writes the first-start time and start count
 * straight into the RateThisApp preferences, starts the app, and checks whether an alert dialog is
 * showing. Clicking the dialog's buttons then shows which choices stop it for later starts.
 */
package com.valretro.horoscope;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 12: the rate prompt after 5 days and 15 starts.
 */
public class RatePromptTest extends AppHarness {

    /**
     * Moves the first start the given number of days into the past and overwrites the stored start
     * count; commit writes synchronously, so the next start reads these values.
     */
    private void startedBefore(int days, int starts) {
        app.getSharedPreferences("RateThisApp", 0).edit()
                .putLong("first_start", System.currentTimeMillis() - days * 24L * 60 * 60 * 1000)
                .putInt("starts", starts).commit();
    }

    private static AlertDialog promptOnStart() {
        ShadowAlertDialog.reset();
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null when no dialog was built or it was already dismissed; the reset above keeps a
        // dialog from an earlier start from being returned.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void promptShowsAfterFiveDaysAndFifteenStartsUntilYes() {
        // 13 stored starts show nothing and 14 show the prompt, so the start made here is itself
        // counted toward the 15. At 4 days even 20 starts are not enough.
        startedBefore(5, 13);
        assertNull(promptOnStart());
        startedBefore(4, 20);
        assertNull(promptOnStart());
        startedBefore(5, 14);

        AlertDialog dialog = promptOnStart();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals("http://play.google.com/store/apps/details?id=com.valretro.horoscope",
                shadowOf(app).getNextStartedActivity().getDataString());
        // The day and start counts still qualify here, so only the Yes choice keeps the prompt
        // away.
        assertNull(promptOnStart());
    }

    @Test
    public void cancelLetsThePromptComeBackAndNoStopsIt() {
        startedBefore(6, 30);

        promptOnStart().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        promptOnStart().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertNull(promptOnStart());
    }
}
