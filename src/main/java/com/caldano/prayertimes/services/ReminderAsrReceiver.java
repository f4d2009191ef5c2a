package com.caldano.prayertimes.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * broadcast receiver for Asr reminder service.
 */
public class ReminderAsrReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //stop Asr reminder service if available, then start new service
        Intent service1 = new Intent(context, AsrReminderService.class);
        // Stopping first means AsrReminderService is recreated, so onStart runs on a new instance
        // for every broadcast.
        context.stopService(service1);
        context.startService(service1);
    }
}
