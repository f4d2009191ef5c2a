package com.caldano.prayertimes.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Calendar;

/**
 * Main Broadcast reciever that acts as the scheduler for daily
 *
 * Starts the UtamaService at specified time
 */
public class UtamaReceiver extends BroadcastReceiver {
	private PendingIntent utamaIntent;

	@Override
	public void onReceive(Context context, Intent intent){
		// Each daily alarm restarts UtamaService so that it runs from a new instance.
		Intent serviceUtama = new Intent(context, UtamaService.class);
		context.stopService(serviceUtama);
		context.startService(serviceUtama);//start service
	}

	/**
	 * Schedules the daily broadcast to this receiver at about 1:30 am and enables the boot
	 * receiver.
	 */
	public void setAlarm(Context context) {//set schedule
		Intent serviceUtama = new Intent(context, UtamaService.class);
		context.stopService(serviceUtama);

		Intent myIntent = new Intent(context, UtamaReceiver.class);

		//pending intent: intent that is pending in queue. May be fired or triggered when necessary
		utamaIntent = PendingIntent.getBroadcast(context, 1, myIntent, 0);
		//AlarmManager class: Allows us to access system alarm service
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		//To create a calendar object set on Calendar.getInstance().
		//This will return a Calendar with the current date and time initialized as the date
		Calendar calendar_repeat = Calendar.getInstance();
		calendar_repeat.setTimeInMillis(System.currentTimeMillis());//Set current time

		// If 1:30 today has already passed, the alarm fires soon and then repeats daily.
		calendar_repeat.set(Calendar.HOUR_OF_DAY, 1);//set hour to 1am
		calendar_repeat.set(Calendar.MINUTE, 30);//set minute to 30
		// Inexact delivery may arrive after 1:30. RTC_WAKEUP wakes the device.
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar_repeat.getTimeInMillis(), AlarmManager.INTERVAL_DAY, utamaIntent);

        //Enable receiver for boot completed, so when phone restart, then can continue sending notification
		ComponentName receiver = new ComponentName(context, UtamaBootReceiver.class);
		PackageManager pm = context.getPackageManager();

		// Alarms are cleared on reboot, which is why the boot receiver is enabled here.
		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);

	}

}
