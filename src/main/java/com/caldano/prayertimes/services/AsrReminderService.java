/*
 * Posts an advance reminder that Asr is near, then stops itself. On each start it reads the
 * reminder lead time and the language from default shared preferences and puts the minutes into a
 * Malay or English title. It always sets the system default notification sound and makes a tap
 * open SplashScreen. It posts with id 0, shared with the azan service and the other reminder
 * services, so a newer notification replaces any of theirs still shown.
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

public class AsrReminderService extends Service {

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
		String reminderKey = SP.getString("reminderasrKey", "0");
		String bahasaKey = SP.getString("bahasaKey", "2");

		String strTitle;
		String strText;

		// The stored lead time must be a whole number or parseInt throws. It only labels the text,
		// e.g. "15" gives "Asr in 15 minutes", and the default "0" gives "Asr in 0 minutes".
		int reminderMinutes = Integer.parseInt(reminderKey);

		if ((bahasaKey.equals("1")) || (bahasaKey.equals("3"))) {
			strTitle = reminderMinutes + " minit sebelum masuk waktu solat Asar";
			strText = "Siap sedia untuk menunaikan solat.";
		} else {
			strTitle = "Asr in " + reminderMinutes + " minutes";
			strText = "Ready for prayers.";
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(strTitle)
				.setContentText(strText)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true);

		Uri alarmSound =
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		builder.setSound(alarmSound);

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
