/*
 * Fires each prayer or reminder receiver directly, runs the service it starts, and reads the
 * notification posted under id 0. Each check therefore covers the handoff from receiver to service
 * as well as the notification content. Preferences change between firings to cover English and
 * Malay texts, the sound chosen by alertKey, and the reminder lead time.
 */
package com.caldano.prayertimes;

import static com.caldano.prayertimes.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import com.caldano.prayertimes.activities.SplashScreen;
import com.caldano.prayertimes.services.MaghribReceiver;
import com.caldano.prayertimes.services.ReminderFajrReceiver;
import com.caldano.prayertimes.services.ReminderMaghribReceiver;
import com.caldano.prayertimes.services.SubuhReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 9 and 10: azan and reminder notifications, started by their receivers. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /** The receiver gets its broadcast; the service it starts posts the notification. */
    @SuppressWarnings("unchecked")
    private static Notification fire(BroadcastReceiver receiver) throws Exception {
        // The receiver is handed an empty Intent; the test relies on it starting a service, which
        // is read next.
        receiver.onReceive(app(), new Intent());
        Intent started = shadowOf(app()).getNextStartedService();
        // The started Intent names the service class, which is loaded by name so that one helper
        // serves every receiver.
        Class<? extends Service> service = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1, as for a first
        // start.
        Robolectric.buildService(service, started).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns whatever is posted under id 0 after this firing; each test expects every service
        // to post under that id.
        return shadowOf(nm).getNotification(0);
    }

    @Test
    @SuppressWarnings("deprecation")
    public void azanNotificationFollowsLanguageSwitchAndAlert() throws Exception {
        // With default preferences the title is English and no sound is set.
        Notification plain = fire(new SubuhReceiver());
        assertEquals("It's time for Fajr", shadowOf(plain).getContentTitle());
        assertNull(plain.sound);
        // Tapping the notification is expected to open SplashScreen.
        assertEquals(SplashScreen.class.getName(),
                shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());

        // Malay text, azan on for Subuh and Maghrib, and alertKey 3 select the raw azan sounds.
        prefs().edit().putString("bahasaKey", "1").putBoolean("azansubuh", true).putBoolean("azanmaghrib", true)
                .putString("alertKey", "3").commit();
        Notification adzan = fire(new SubuhReceiver());
        assertEquals("Waktu Solat Subuh", shadowOf(adzan).getContentTitle());
        assertEquals("android.resource://com.caldano.prayertimes/raw/adzan_subuh", adzan.sound.toString());
        // A zero identifier would mean the raw resource named in the sound URI does not exist.
        assertNotEquals(0, app().getResources().getIdentifier("adzan_subuh", "raw", app().getPackageName()));
        // Maghrib uses a different raw azan resource from Subuh.
        assertEquals("android.resource://com.caldano.prayertimes/raw/adzan_bosnia", fire(new MaghribReceiver()).sound.toString());
        assertNotEquals(0, app().getResources().getIdentifier("adzan_bosnia", "raw", app().getPackageName()));

        // alertKey 2 gives the default notification sound, and alertKey 1 gives no sound.
        prefs().edit().putString("alertKey", "2").commit();
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), fire(new SubuhReceiver()).sound);
        prefs().edit().putString("alertKey", "1").commit();
        assertNull(fire(new SubuhReceiver()).sound);
    }

    @Test
    @SuppressWarnings("deprecation")
    public void reminderNotificationSaysHowLongBefore() throws Exception {
        // reminderfajrKey sets the lead time, which appears in the English title as minutes.
        prefs().edit().putString("reminderfajrKey", "10").commit();
        Notification reminder = fire(new ReminderFajrReceiver());
        assertEquals("Fajr in 10 minutes", shadowOf(reminder).getContentTitle());
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), reminder.sound);

        // bahasaKey 3 gives the Malay reminder wording, and remindermaghribKey supplies the 5.
        prefs().edit().putString("bahasaKey", "3").putString("remindermaghribKey", "5").commit();
        assertEquals("5 minit sebelum masuk waktu solat Maghrib",
                shadowOf(fire(new ReminderMaghribReceiver())).getContentTitle());
    }
}
