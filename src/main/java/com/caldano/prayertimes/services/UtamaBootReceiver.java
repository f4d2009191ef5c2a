package com.caldano.prayertimes.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms are cleared on reboot, so BOOT_COMPLETED re-arms the daily schedule. UtamaReceiver.setAlarm
 * enables this receiver; it is disabled in the manifest until then.
 */
public class UtamaBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new UtamaReceiver().setAlarm(context);
        }
    }
}
