package com.caldano.prayertimes.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BroadCast reciever for subuh azan
 *
 */
public class SubuhReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		//stop service azan subuh if available, then start new service
		Intent service1 = new Intent(context, SubuhAlarmService.class);
		// Stopping first makes a running service be recreated, so onStart always runs on a new
		// instance.
		context.stopService(service1);
		context.startService(service1);
	}

}
