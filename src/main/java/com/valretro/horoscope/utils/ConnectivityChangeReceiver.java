/*
 * Receives a connectivity broadcast, asks ConnectivityManager for the active network and sends one
 * of two app-defined actions in its place.
 */
package com.valretro.horoscope.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valretro.horoscope.Constants;

/**
 * Turns each connectivity change into the app's own CONNECTION or NO_CONNECTION broadcast.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network (null) counts as not connected, and so does a network that exists but
        // is not connected yet.
        boolean connected = activeNetwork != null && activeNetwork.isConnected();
        context.sendBroadcast(new Intent(
                connected ? Constants.INTERNET_CONNECTED : Constants.INTERNET_NOT_CONNECTED));
    }
}
