package com.caldano.prayertimes.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for maghrib azan
 *
 */
public class MaghribReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		//stop service azan maghrib if available, then start new service
		Intent service4 = new Intent(context, MaghribAlarmService.class);
		// Stopping first makes a running service be recreated, so onStart always runs on a new
		// instance.
		context.stopService(service4);
		context.startService(service4);
	}

}
