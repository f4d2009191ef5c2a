/*
 * Posts the Isya prayer-time notification each time the service is started, as IsyakReceiver does
 * by stopping and restarting it. onStart reads language, alert type and the Isya azan switch from
 * the default shared preferences. It then builds the text and optional sound, adds a tap action
 * that opens SplashScreen, posts the notification and stops the service, so each start is one
 * complete pass.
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

public class IsyakAlarmService extends Service {
	private NotificationManager mManager;

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients cannot bind; the service is used only through startService.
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
		boolean azanisyakUpdates = SP.getBoolean("azanisyak", false);
		String bahasaKey = SP.getString("bahasaKey", "2");
		String alertKey = SP.getString("alertKey", "3");
	
		String strTitle;
		String strText;
		// Values "1" and "3" select Malay text; any other value, including the default "2", falls
		// back to English.
		if(bahasaKey.equals("1") || bahasaKey.equals("3")) {//checking if bahasKey is malay
			strTitle= "Waktu Solat Isyak";
			strText = "Telah masuk waktu solat Isyak";
		}else {
			strTitle = "It's time for Isya";
			strText = "It's now time for Isya prayer";
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.icon)
				.setContentTitle(strTitle)
				.setContentText(strText).setWhen(System.currentTimeMillis()).setAutoCancel(true);

		// play sound notification
		if (azanisyakUpdates)
		{
            // Sound is added only when the Isya azan switch is on, and that switch defaults to
            // false, so otherwise the notification is silent whatever alertKey holds.
            if (!alertKey.equals("1")) {//alert type 1 plays no sound
                if (alertKey.equals("2")) {//if set as notification
                    Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);//Notification sound
                    builder.setSound(alarmSound);
                } else {//Set to Adzan
					// Any alertKey other than "1" or "2", including the default "3", plays the
					// bundled adzan from the app's raw resources.
					Uri mediaPath = Uri.parse("android.resource://com.caldano.prayertimes/raw/adzan_bosnia");
                    builder.setSound(mediaPath);//set to Adzan
                }
            }
		}
		Intent notificationIntent = new Intent(this, SplashScreen.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this activity and
		// refreshes its extras each time.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(contentIntent);


		// Add as notification

		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Id 0 is also used by the other prayer services here, so a new prayer notification
		// replaces any earlier one still showing.
		manager.notify(0, builder.build());
		// The posted notification outlives the service, so stopping right away ends the work
		// without removing the alert.
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
