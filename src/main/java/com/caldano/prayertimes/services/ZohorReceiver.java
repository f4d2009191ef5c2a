/*
 * Starts ZohorAlarmService for any broadcast it receives, ignoring the incoming intent's action
 * and extras.
 */
package com.caldano.prayertimes.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ZohorReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(context, ZohorAlarmService.class);
		context.startService(service);
	}

}
