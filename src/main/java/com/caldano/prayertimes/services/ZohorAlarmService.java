/*
 * Posts a prayer-time notification for Zuhr each time the service is started, then stops itself.
 * Default shared preferences choose the language of the text and whether and how it sounds.
 * Tapping the notification opens SplashScreen. The sound is only set when the "azanzohor"
 * preference is true; otherwise the notification is posted without one.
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

public class ZohorAlarmService extends Service {
    private NotificationManager mManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it only works through start requests.
        return  null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // With azanzohor false, the sound branch below is skipped whatever alertKey holds.
        boolean azanzohorUpdates = SP.getBoolean("azanzohor", false);
        String bahasaKey = SP.getString("bahasaKey", "2");
        String alertKey = SP.getString("alertKey", "3");
        String strTitle, strText;

        // Languages "1" and "3" get Malay text; the default "2", or any other value, gets English.
        if (bahasaKey.equals("1") || bahasaKey.equals("3")) {
            strTitle = "Waktu Solat Zohor"; strText = "Telah masuk waktu solat Zohor";
        } else {
            strTitle = "It's time for Zuhr"; strText = "It's now time for Zuhr prayer";
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(strTitle)
                .setContentText(strText)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);

        // alertKey "1" is silent, "2" uses the default notification sound, anything else plays the azan
        if(azanzohorUpdates) {
            if(!alertKey.equals("1")) {
                if(alertKey.equals("2")) {
                    Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    builder.setSound(alarmSound);
                } else {
                    // Plays the adzan_bosnia raw resource bundled in the app package.
                    Uri uri = Uri.parse("android.resource://com.caldano.prayertimes/raw/adzan_bosnia");
                    builder.setSound(uri);
                }
            }
        }

        Intent notificationIntent = new Intent(this, SplashScreen.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls instead of
        // creating new ones.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Fixed id 0 makes each new notification replace the previous one rather than stacking.
        manager.notify(0, builder.build());
        // All work is done synchronously above, so the service ends at once.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
