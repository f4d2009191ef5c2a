/*
 * Checks the alarm chain. Opening the main screen sets a repeating daily alarm for UtamaReceiver
 * and enables UtamaBootReceiver, and a boot broadcast re-arms that alarm. The alarm starts
 * UtamaService, which sets an alarm for each prayer still ahead today, plus any configured
 * reminders. Alarms are matched by the receiver class in each PendingIntent's saved Intent.
 * Expected trigger times come from the same timetable line or from a SolatTimes computation. The
 * default time zone is restored after each test because one test replaces it.
 */
package com.caldano.prayertimes;

import static com.caldano.prayertimes.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.caldano.prayertimes.fragments.SolatTimes;
import com.caldano.prayertimes.services.AsarReceiver;
import com.caldano.prayertimes.services.IsyakReceiver;
import com.caldano.prayertimes.services.MaghribReceiver;
import com.caldano.prayertimes.services.ReminderAsrReceiver;
import com.caldano.prayertimes.services.ReminderDhuhrReceiver;
import com.caldano.prayertimes.services.SubuhReceiver;
import com.caldano.prayertimes.services.UtamaBootReceiver;
import com.caldano.prayertimes.services.UtamaReceiver;
import com.caldano.prayertimes.services.UtamaService;
import com.caldano.prayertimes.services.ZohorAlarmService;
import com.caldano.prayertimes.services.ZohorReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Jobs 8 and 11: the daily scheduler, the prayer and reminder alarms, and the boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {

    /**
     * Captured before any test replaces the default zone, so tearDown can restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Keeps each scheduled alarm whose PendingIntent targets the given receiver class. An empty
     * list means nothing was set for that receiver.
     */
    private static List<ScheduledAlarm> alarmsFor(Class<?> receiver) {
        AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                found.add(alarm);
            }
        }
        return found;
    }

    /**
     * Turns an HH:mm string into today's epoch millis in the default zone. For example, 13:10
     * gives hour 13 from substring(0, 2) and minute 10 from substring(3), with seconds and millis
     * zeroed to match alarm times exactly. Hours must be two digits.
     */
    private static long today(String hhmm) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(hhmm.substring(3)));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void mainScreenArmsTheDailyScheduleAndTheBootReceiver() throws Exception {
        startWith("calculationKey", "1", "downloadTypeZon", "SGR01");

        List<ScheduledAlarm> daily = alarmsFor(UtamaReceiver.class);
        assertEquals(1, daily.size());
        // Repeats once a day, first at 01:30 local time.
        assertEquals(AlarmManager.INTERVAL_DAY, daily.get(0).interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(daily.get(0).triggerAtTime);
        assertEquals(1, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The boot receiver is enabled when the daily alarm is armed, so a reboot can re-arm it.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app().getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app(), UtamaBootReceiver.class)));

        // The daily alarm goes off: UtamaReceiver starts the service that schedules the day.
        shadowOf(app()).clearStartedServices();
        // With started services cleared first, getNextStartedService returns the one this alarm
        // starts.
        daily.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UtamaService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void bootReArmsTheDailySchedule() {
        // No main screen was opened, so the alarm found after boot must come from the boot
        // broadcast.
        assertTrue(alarmsFor(UtamaReceiver.class).isEmpty());
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarmsFor(UtamaReceiver.class).size());
    }

    @Test
    public void dailyServiceSchedulesThePrayersStillAheadAndTheirReminders() throws Exception {
        // At 07:00 local time, earlier prayers are past and get no alarm.
        useLocalHour(7);
        prefs().edit().putString("calculationKey", "1").putString("downloadTypeZon", "SGR01")
                .putString("reminderdhuhrKey", "10").commit();
        // In today's line, index 5 is Zohor and index 8 is Isyak, as used below.
        String[] line = tableLine("SGR01.txt", "SGR01", new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()));

        Robolectric.buildService(UtamaService.class).create().startCommand(0, 1);

        assertTrue(alarmsFor(SubuhReceiver.class).isEmpty()); // Subuh is before 07:00 all year
        List<ScheduledAlarm> zohor = alarmsFor(ZohorReceiver.class);
        assertEquals(today(line[5]), zohor.get(0).triggerAtTime);
        // The Dhuhr reminder fires reminderdhuhrKey minutes (10 × 60000 ms) before Zohor. No Asr
        // reminder is expected because its key is unset.
        assertEquals(today(line[5]) - 10 * 60000, alarmsFor(ReminderDhuhrReceiver.class).get(0).triggerAtTime);
        assertEquals(1, alarmsFor(AsarReceiver.class).size());
        assertEquals(1, alarmsFor(MaghribReceiver.class).size());
        assertEquals(today(line[8]), alarmsFor(IsyakReceiver.class).get(0).triggerAtTime);
        assertTrue(alarmsFor(ReminderAsrReceiver.class).isEmpty());

        // The Zohor alarm goes off: its receiver starts the service that posts the azan notification.
        zohor.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(ZohorAlarmService.class.getName(), service.getComponent().getClassName());
        // The started Intent is passed to the service so it sees the same extras it would get from
        // the alarm.
        Robolectric.buildService(ZohorAlarmService.class, service).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("It's time for Zuhr", shadowOf(shadowOf(nm).getNotification(0)).getContentTitle());
    }

    @Test
    public void computedMethodSchedulesOnlyWithAPositionAndInSummerTime() {
        // At 01:00 local time every prayer of the day is still ahead.
        useLocalHour(1);
        // The raw offset of the original zone, in milliseconds.
        int offset = TimeZone.getDefault().getRawOffset();
        // The same local time, with an hour of it daylight saving, all year.
        TimeZone.setDefault(new SimpleTimeZone(offset - 3600000, "Summer", Calendar.JANUARY, 1, 0, 0,
                Calendar.DECEMBER, 31, 0, 24 * 3600000));
        // Method 5 computes from a position, and with none set no prayer alarm is expected.
        prefs().edit().putString("calculationKey", "5").commit();

        Robolectric.buildService(UtamaService.class).create().startCommand(0, 1);
        for (Class<?> receiver : new Class<?>[]{SubuhReceiver.class, ZohorReceiver.class, AsarReceiver.class,
                MaghribReceiver.class, IsyakReceiver.class}) {
            assertTrue(alarmsFor(receiver).isEmpty());
        }

        // On the zone's meridian Zohor is near noon, still ahead at 01:00.
        double longitude = offset / 240000.0;
        setGps(3.0, longitude);
        Robolectric.buildService(UtamaService.class).create().startCommand(0, 1);
        // offset equals the new zone's raw offset plus its saving hour, which is its full current
        // offset, so this matches what the service should use.
        ArrayList<String> t = new SolatTimes().getPrayerTimes(Calendar.getInstance(), 3.0, longitude, offset / 3600000.0);
        assertEquals(today(t.get(2)), alarmsFor(ZohorReceiver.class).get(0).triggerAtTime);
    }
}
