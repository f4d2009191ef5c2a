package com.caldano.prayertimes.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * broadcast receiver for Maghrib reminder service.
 */
public class ReminderMaghribReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //stop Maghrib reminder service if available, then start new service
        Intent service1 = new Intent(context, MaghribReminderService.class);
        // Stopping first means MaghribReminderService is recreated, so onStart runs on a new
        // instance for every broadcast.
        context.stopService(service1);
        context.startService(service1);
    }
}
