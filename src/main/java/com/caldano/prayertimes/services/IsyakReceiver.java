package com.caldano.prayertimes.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BroadCast Reciever untuk azan isak
 *
 */
public class IsyakReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		//stop service azan isyak if available, then start new service
		Intent service5 = new Intent(context, IsyakAlarmService.class);
		// Stopping first makes a running service be recreated, so onStart always runs on a new
		// instance.
		context.stopService(service5);
		context.startService(service5);
	}

}
