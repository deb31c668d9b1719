/*
 * onStart stores the first start time once and adds one to the start count. showRateDialogIfNeeded
 * needs init first, and shows the dialog only when not stopped and when both the whole days since
 * first start and the starts reach the Config. Integer division makes 4.9 days count as 4. The
 * buttons only open the URL or notify the Callback, so only stopRateDialog ends the prompt.
 */
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Replacement for the RateThisApp library, written from the app's calls. The first start's date,
 * the number of starts and the stop flag live in the app's SharedPreferences; the rate dialog shows
 * once the days and starts of the Config given to init are reached, until stopRateDialog.
 */
public class RateThisApp {

    private static final String PREFS_NAME = "RateThisApp";
    private static final String KEY_FIRST_START = "first_start";
    private static final String KEY_STARTS = "starts";
    private static final String KEY_STOPPED = "stopped";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static Config config;
    private static Callback callback;

    public static void init(Config config) {
        RateThisApp.config = config;
    }

    public static void setCallback(Callback callback) {
        RateThisApp.callback = callback;
    }

    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_FIRST_START)) {
            editor.putLong(KEY_FIRST_START, System.currentTimeMillis());
        }
        editor.putInt(KEY_STARTS, prefs.getInt(KEY_STARTS, 0) + 1);
        editor.commit();
    }

    public static void showRateDialogIfNeeded(final Context context) {
        SharedPreferences prefs = prefs(context);
        if (config == null || prefs.getBoolean(KEY_STOPPED, false)) {
            return;
        }
        long now = System.currentTimeMillis();
        long days = (now - prefs.getLong(KEY_FIRST_START, now)) / DAY_MILLIS;
        if (days < config.days || prefs.getInt(KEY_STARTS, 0) < config.launches) {
            return;
        }
        final String url = config.url;
        new AlertDialog.Builder(context)
                .setTitle("Оцените приложение")
                .setMessage("Если вам нравится приложение, поставьте ему оценку.")
                .setPositiveButton("Оценить", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        if (callback != null) callback.onYesClicked();
                    }
                })
                .setNegativeButton("Нет, спасибо", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) callback.onNoClicked();
                    }
                })
                .setNeutralButton("Позже", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) callback.onCancelClicked();
                    }
                })
                .show();
    }

    public static void stopRateDialog(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static class Config {

        private final int days;
        private final int launches;
        private String url;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public interface Callback {
        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }
}
