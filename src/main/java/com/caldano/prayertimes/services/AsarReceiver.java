/*
 * Reacts to any broadcast it is registered for by starting AsarAlarmService, ignoring the intent's
 * contents.
 */
package com.caldano.prayertimes.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AsarReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Intent serviceIntent = new Intent(context, AsarAlarmService.class);
		context.startService(serviceIntent);
	}
}
