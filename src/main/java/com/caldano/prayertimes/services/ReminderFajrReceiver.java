package com.caldano.prayertimes.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * broadcast receiver for Fajr reminder service.
 */
public class ReminderFajrReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //stop Fajr reminder service if available, then start new service
        Intent service1 = new Intent(context, FajrReminderService.class);
        // Stopping first means FajrReminderService is recreated, so onStart runs on a new instance
        // for every broadcast.
        context.stopService(service1);
        context.startService(service1);
    }
}
