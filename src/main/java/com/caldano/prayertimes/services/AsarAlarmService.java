/*
 * Posts the Asr prayer-time notification when started, for example by AsarReceiver, then stops
 * itself. Each start reads the language, the azan switch and the alert style from default shared
 * preferences and builds the title and text from them. It attaches a sound only when the azan
 * switch is on, and a tap on the notification opens SplashScreen. The notification uses id 0, the
 * same id the reminder services use, so whichever of them posts last replaces one still showing.
 */
package com.caldano.prayertimes.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.caldano.prayertimes.R;
import com.caldano.prayertimes.activities.SplashScreen;

public class AsarAlarmService extends Service {

	private NotificationManager mManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		boolean azanasarUpdates = SP.getBoolean("azanasar", false);
		// bahasaKey "1" and "3" both get the Malay text; the default "2" and any other value get
		// English.
		String bahasaKey = SP.getString("bahasaKey", "2");
		String alertKey = SP.getString("alertKey", "3");

		String strTitle;
		String strText;

		if ((bahasaKey.equals("1")) || (bahasaKey.equals("3"))) {
			strTitle = "Waktu Solat Asar";
			strText = "Telah masuk waktu solat Asar";
		} else {
			strTitle = "It's time for Asr";
			strText = "It's now time for Asr prayer";
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(strTitle)
				.setContentText(strText)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true);

		if (azanasarUpdates == true) {
			// With azan on, alertKey "1" keeps the notification silent and "2" uses the system
			// default notification sound. Anything else, including the default "3", plays the
			// app's raw azan resource.
			if (alertKey.equals("1")) {
				// Do nothing
			} else if (alertKey.equals("2")) {
				Uri alarmSound =
						RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				builder.setSound(alarmSound);
			} else {
				builder.setSound(Uri.parse("android.resource://com.caldano.prayertimes/raw/adzan_bosnia"));
			}
		}

		Intent notificationIntent = new Intent(this, SplashScreen.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(contentIntent);

		// Get a NotificationManager to publish the notification.
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		manager.notify(0, builder.build());
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
