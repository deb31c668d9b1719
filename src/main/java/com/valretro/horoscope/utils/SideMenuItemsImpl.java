/*
 * Performs the actions behind side-menu entries for a host activity. Most of them start an
 * ACTION_VIEW intent through openUrl, while choosing a sign writes to LocalData and the info entry
 * shows a dialog.
 */
package com.valretro.horoscope.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.valretro.horoscope.Constants;
import com.valretro.horoscope.R;

/**
 * The side menu's actions: storing the chosen sign, and the links to stores, pages and mail.
 */
public class SideMenuItemsImpl {

    private final Activity activity;

    public SideMenuItemsImpl(Activity activity) {
        this.activity = activity;
    }

    public void setZodiacSign(String zodiacNameEng) {
        LocalData localData = LocalData.getInstance(activity);
        localData.setZodiacSign(zodiacNameEng);
        localData.setZodiacIsSetTrue();
    }

    /**
     * Opens the market address, or the web address where no app handles the market one.
     */
    public void moreApps(String marketUri, String webUrl) {
        // The market address is tried first; startActivity throws ActivityNotFoundException when
        // no app resolves it, and only then is the web address opened. A failure of the web
        // address is not caught here and goes to the caller.
        try {
            openUrl(marketUri);
        } catch (ActivityNotFoundException e) {
            openUrl(webUrl);
        }
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, Constants.APP + activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT,
                Constants.LIKE_NEW_APP + Constants.SHARE_APP_LINK + activity.getPackageName());
        // A chooser with a null title lets the user pick the app that sends the text.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public void visitFaceBookPage() {
        openUrl(Constants.FACEBOOK_LINK);
    }

    public void sendEmailToDevelopers() {
        // ACTION_SENDTO with a mailto: URI narrows the handlers to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Constants.COMPANY_EMAIL));
        activity.startActivity(Intent.createChooser(intent, Constants.SEND_MAIL));
    }

    public void visitTGPage() {
        openUrl(Constants.TELEGRAM_LINK);
    }

    public void visitVkPage() {
        openUrl(Constants.VK_LINK);
    }

    public void visitWebSite() {
        openUrl(Constants.WEBSITE_LINK);
    }

    public void showAppInfo() {
        // Joins the intro and the five source lines with newlines into one message.
        String message = Constants.INFO_DIALOG_MESSAGE + "\n" + Constants.SOURCE_1 + "\n" + Constants.SOURCE_2
                + "\n" + Constants.SOURCE_3 + "\n" + Constants.SOURCE_4 + "\n" + Constants.SOURCE_5;
        // The null listener on the positive button means a tap only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(Constants.INFO_DIALOG_TITLE)
                .setMessage(message)
                .setPositiveButton(Constants.INFO_DIALOG_POSITIVE_BUTTON_TEXT, null)
                .show();
    }

    public void openUrl(String url) {
        // Throws ActivityNotFoundException when no app handles the URI; moreApps depends on that
        // to fall back.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
