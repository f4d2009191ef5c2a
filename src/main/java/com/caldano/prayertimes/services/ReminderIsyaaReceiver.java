package com.caldano.prayertimes.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * broadcast receiver for Isyaa reminder service.
 */
public class ReminderIsyaaReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //stop Isyaa reminder service if available, then start new service
        Intent service1 = new Intent(context, IsyaaReminderService.class);
        // Stopping first means IsyaaReminderService is recreated, so onStart runs on a new
        // instance for every broadcast.
        context.stopService(service1);
        context.startService(service1);
    }
}
