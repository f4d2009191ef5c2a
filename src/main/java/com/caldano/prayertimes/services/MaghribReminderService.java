/*
 * Posts a heads-up notification a set number of minutes before Maghrib each time
 * ReminderMaghribReceiver restarts this service. onStart reads the reminder minutes and language
 * from the default shared preferences and puts the minutes into the title. It always attaches the
 * default notification sound and a tap action that opens SplashScreen, then posts and stops
 * itself.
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

/**
 * Servce for reminder maghribservice
 */
public class MaghribReminderService extends Service {
	private NotificationManager mManager;

	@Override
	public IBinder onBind(Intent arg0) {
		// No binding is offered; the service runs only when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String reminderKey = SP.getString("remindermaghribKey", "0");
		String bahasaKey = SP.getString("bahasaKey", "2");

		String strTitle;
		String strText;

		// The stored string must be a whole number, or parseInt throws NumberFormatException and
		// nothing is posted. The value is only shown in the text, for example "10" gives "Maghrib
		// in 10 minutes".
		int reminderMinutes = Integer.parseInt(reminderKey);

		// Malay text for "1" or "3", English for everything else, including the default "2".
		if(bahasaKey.equals("1") || bahasaKey.equals("3")) {//checking if bahasKey is malay
			strTitle= reminderMinutes + " minit sebelum masuk waktu solat Maghrib";
			strText = "Siap sedia untuk menunaikan solat.";
		}else {
			strTitle = "Maghrib in " + reminderMinutes + " minutes";
			strText = "Ready for prayers.";
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.icon)
				.setContentTitle(strTitle)
				.setContentText(strText).setWhen(System.currentTimeMillis()).setAutoCancel(true);
		// Unlike the prayer-time services, this sound is not gated by any switch or alert type.
		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);//Notification sound
		builder.setSound(alarmSound);

		Intent notificationIntent = new Intent(this, SplashScreen.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// Request code 0 with FLAG_UPDATE_CURRENT shares one PendingIntent with the other services
		// that open SplashScreen.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(contentIntent);

		// Add as notification

		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Id 0 is shared, so this reminder and the prayer-time alerts replace each other on
		// screen.
		manager.notify(0, builder.build());
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
