package com.caldano.prayertimes.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * broadcast receiver for Dhuhr reminder service
 */
public class ReminderDhuhrReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //stop Dhuhr reminder service if available, then start new service
        Intent service1 = new Intent(context, DhuhrReminderService.class);
        // Stopping first means DhuhrReminderService is recreated, so onStart runs on a new
        // instance for every broadcast.
        context.stopService(service1);
        context.startService(service1);
    }
}
