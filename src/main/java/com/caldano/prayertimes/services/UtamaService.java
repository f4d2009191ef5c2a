/*
 * Runs as a started service that, on each start, works out today's five prayer times and schedules
 * a one-shot wake-up alarm for each prayer, plus a reminder alarm before any prayer whose lead
 * time is set. Settings come from the default shared preferences. Times come from the database or
 * prayer-time files for the stored zone, or are calculated by SolatTimes at the position
 * GPSTracker reports. Each time is cut to hour and minute by SplitWaktu.waktuDekat, placed on
 * today's date and given to AlarmManager only if it is still ahead of the clock. Times already
 * past get no alarm, and nothing is scheduled for tomorrow.
 */
package com.caldano.prayertimes.services;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.caldano.prayertimes.db.KodDatabaseHandler;
import com.caldano.prayertimes.db.WaktuSolatFileMalaysia;
import com.caldano.prayertimes.fragments.GPSTracker;
import com.caldano.prayertimes.fragments.SolatTimes;
import com.caldano.prayertimes.fragments.SplitWaktu;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the times and PendingIntents of the latest start in fields; each onStart overwrites them,
 * and no other method reads them.
 */
public class UtamaService extends Service {

    private static final String TAG = "SUBUHALARM";
    /**
     * Broadcasts for the prayer alarms themselves, made with request codes 1 to 5 in Fajr, Dhuhr,
     * Asr, Maghrib, Isha order, each aimed at its own receiver class.
     */
    private PendingIntent subuhIntent, zohorIntent, asarIntent,
            maghribIntent, isyakIntent;


    private NotificationManager mManager;

    /* USER LOCATION */
    double latitude, longitude;

    /**
     * Prayer times as the chosen source returns them, before SplitWaktu.waktuDekat reduces them.
     */
    private String waktuSubuh, waktuZohor, waktuAsar, waktuMaghrib, waktuIsyak;
    /**
     * Times after waktuDekat; each must have the hour before its first colon and the minute after
     * it, because both parts go through Integer.parseInt and the reminder code parses the whole
     * string with the "HH:mm" pattern.
     */
    private String waktuSubuhAlarm, waktuZohorAlarm, waktuAsarAlarm, waktuMaghribAlarm, waktuIsyakAlarm;

    /**
     * Reminder broadcasts all use request code 3, as does the Asr alarm; they stay separate
     * PendingIntents because each one targets a different receiver class, and the component counts
     * when intents are matched.
     */
    private PendingIntent rsubuhIntent,
            rzohorIntent, risyakIntent, rasarIntent, rmaghribIntent;

    // GPSTracker class
    GPSTracker gps;

    /**
     * Empty constructor, since the platform creates the service instance itself.
     */
    public UtamaService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started, and all of its work
        // happens in onStart.
        return null;
    }

    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {

        // All steps below run on the app's main thread, once per start request, and they read
        // settings afresh each time, so a changed preference takes effect at the next start.
        super.onStart(intent, startId);

    // Uses the device's default locale; reportDate (day, month and four-digit year joined by
    // hyphens) is the lookup key that the database and file sources receive.
    DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    Date today = Calendar.getInstance().getTime();
        final String reportDate = df.format(today);

        /***********for prayer times***********/
        // Get preference
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Calculation settings
        final String bukanJakim = sharedPrefs.getString("calculationKey", "1");
        // The Asr juristic and high-latitude settings only affect the calculated times, which are
        // used for alarms only when the calculation key is neither "1" nor "9".
        final String juricticKey = sharedPrefs.getString("juricticKey", "1");
        final String latitudeKey = sharedPrefs.getString("latitudeKey", "1");
        // Only the exact zone code "WLY10" selects the database; the default "NA" and any other
        // code read the prayer-time files.
        final String strKod = sharedPrefs.getString("downloadTypeZon", "NA");

        // Get adjust minutes from preference
        final String fajrKey = sharedPrefs.getString("fajrKey", "0");
        // Per-prayer adjustment minutes for the calculated times; they are passed to
        // SolatTimes.tune and do not change times from the database or files.
        final String sunriseKey = sharedPrefs.getString("sunriseKey", "0");
        final String dhuhrKey = sharedPrefs.getString("dhuhrKey", "0");
        final String asrKey = sharedPrefs.getString("asrKey", "0");
        final String maghribKey = sharedPrefs.getString("maghribKey", "0");
        final String ishaaKey = sharedPrefs.getString("ishaaKey", "0");

        //reminder minutes
        final String reminderfajrKey = sharedPrefs.getString("reminderfajrKey", "0");
        // Minutes before each prayer at which a reminder should fire; Fajr, Dhuhr, Asr, Maghrib
        // and Isha each have one, and sunrise has none.
        final String reminderdhuhrKey = sharedPrefs.getString("reminderdhuhrKey", "0");
        final String reminderasrKey = sharedPrefs.getString("reminderasrKey", "0");
        final String remindermaghribKey = sharedPrefs.getString("remindermaghribKey", "0");
        final String reminderisyaaKey = sharedPrefs.getString("reminderisyaaKey", "0");

        // Parse adjust minutes
        final int fajrK = Integer.parseInt(fajrKey);
        // Every stored value must be a decimal integer string, because Integer.parseInt throws on
        // anything else, and that would end onStart before any alarm is set.
        final int sunriseK = Integer.parseInt(sunriseKey);
        final int dhuhrK = Integer.parseInt(dhuhrKey);
        final int asrK = Integer.parseInt(asrKey);
        final int maghribK = Integer.parseInt(maghribKey);
        final int isyaaK = Integer.parseInt(ishaaKey);

        //reminder minutes
        final int reminderfajrK = Integer.parseInt(reminderfajrKey);
        final int reminderdhuhrK = Integer.parseInt(reminderdhuhrKey);
        final int reminderasrK = Integer.parseInt(reminderasrKey);
        final int remindermaghribK = Integer.parseInt(remindermaghribKey);
        final int reminderisyaaK = Integer.parseInt(reminderisyaaKey);

        // A computed method needs the position: without one no prayer alarm is set today, rather
        // than alarms at the times of latitude and longitude 0.
        gps = new GPSTracker(getApplicationContext());
        // check if GPS enabled
        if(gps.canGetLocation()){
            // These fields keep their values between starts, so when the source is "1" or "9" and
            // no fix is available, the calculation below uses the previous position, or 0 on a new
            // instance, and its result is only printed.
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();

        } else if (!bukanJakim.equals("1") && !bukanJakim.equals("9")) {
            // Leaving here leaves alarms set by earlier starts untouched; only today's new
            // scheduling is skipped.
            return;
        }

        // get prayer times
        SolatTimes prayers = new SolatTimes();
        // Whatever zone offset SolatTimes reports becomes the offset for the calculation below.
        double timezone = prayers.getBaseTimeZone();
        // 24-hour output keeps afternoon times unambiguous once they are split at the colon into
        // hour and minute.
        prayers.setTimeFormat(prayers.Time24);

        // set calculation method depends on user selection
        if (bukanJakim.equals("2")) {prayers.setCalcMethod(prayers.Jafari);}
        else if (bukanJakim.equals("3")) {prayers.setCalcMethod(prayers.Karachi);}
        else if (bukanJakim.equals("4")) {prayers.setCalcMethod(prayers.ISNA);}
        else if (bukanJakim.equals("5")) {prayers.setCalcMethod(prayers.MWL);}
        else if (bukanJakim.equals("6")) {prayers.setCalcMethod(prayers.Makkah);}
        else if (bukanJakim.equals("7")) {prayers.setCalcMethod(prayers.Egypt);}
        else if (bukanJakim.equals("8")) {prayers.setCalcMethod(prayers.Tehran);}
        else { prayers.setCalcMethod(prayers.MWL); }

        // set juristic method for Asr prayer
        if (juricticKey.equals("2")) {prayers.setAsrJuristic(prayers.Hanafi);}
        else {prayers.setAsrJuristic(prayers.Shafii);}

        // set adjusting method for higher latitudes
        if (latitudeKey.equals("2")) {prayers.setAdjustHighLats(prayers.MidNight);}
        else if (latitudeKey.equals("3")) {prayers.setAdjustHighLats(prayers.OneSeventh);}
        else if (latitudeKey.equals("4")) {prayers.setAdjustHighLats(prayers.AngleBased);}
        else { prayers.setAdjustHighLats(prayers.None); }

        //set adjust minutes
        int[] offsets = {fajrK, sunriseK, dhuhrK, asrK, 0, maghribK, isyaaK}; // {Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha}
        // Index order of the offsets follows the order in the trailing comment, and the sunset
        // slot is fixed at 0.
        prayers.tune(offsets);

        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        // Calculated for today at the stored position whatever source is chosen; the result is
        // used for alarms only in the final else branch below.
        ArrayList<String> prayerTimes = prayers.getPrayerTimes(cal,
                latitude, longitude, timezone);
        // Names come back in the same order as the times, which lets the loop below pair them by
        // index.
        ArrayList<String> prayerNames = prayers.getTimeNames();

        // Prints each name and time to standard output on every start, including starts where the
        // database or files supply the times.
        for (int i = 0; i < prayerTimes.size(); i++) {
            System.out.println(prayerNames.get(i) + " - " + prayerTimes.get(i));
        }

        // Opened on every start even though only the "WLY10" branch queries it.
        final KodDatabaseHandler db = new KodDatabaseHandler(getApplicationContext());

        // Source choice: "1" uses the database for WLY10 and the files for other zones, "9" always
        // uses the files, and any other value uses the calculated list.
        if (bukanJakim.equals("1")) {
            // String.matches needs the whole string to match the pattern, so with this literal it
            // behaves like an exact comparison.
            if (strKod.matches("WLY10")) {
                //get solat times from database
                waktuSubuh = db.getSubuh(reportDate);
                waktuZohor = db.getZohor(reportDate);
                waktuAsar = db.getAsar(reportDate);
                waktuMaghrib = db.getMaghrib(reportDate);
                waktuIsyak = db.getIsyak(reportDate);
            }else {
                //get solat times from jakim files
                WaktuSolatFileMalaysia wsm = new WaktuSolatFileMalaysia(this.getApplicationContext());
                // The second argument selects which of the day's times is read; these five
                // selectors match the ones in the "9" branch below.
                waktuSubuh = wsm.waktuSolat(reportDate, "3");
                waktuZohor = wsm.waktuSolat(reportDate, "5");
                waktuAsar = wsm.waktuSolat(reportDate, "6");
                waktuMaghrib = wsm.waktuSolat(reportDate, "7");
                waktuIsyak = wsm.waktuSolat(reportDate, "8");
            }
        } else if (bukanJakim.equals("9")) {
            //get solat times from jakim files
            WaktuSolatFileMalaysia wsm = new WaktuSolatFileMalaysia(this.getApplicationContext());
            // Same file lookup as in the branch above, used without checking the zone code.
            waktuSubuh = wsm.waktuSolat(reportDate, "3");
            waktuZohor = wsm.waktuSolat(reportDate, "5");
            waktuAsar = wsm.waktuSolat(reportDate, "6");
            waktuMaghrib = wsm.waktuSolat(reportDate, "7");
            waktuIsyak = wsm.waktuSolat(reportDate, "8");
        }else {
            // get prayer times from person latitude
            waktuSubuh = prayerTimes.get(0);
            // Indices 1 and 4 (sunrise and sunset in the offsets order) are skipped, so only the
            // five prayers get alarms.
            waktuZohor = prayerTimes.get(2);
            waktuAsar = prayerTimes.get(3);
            waktuMaghrib = prayerTimes.get(5);
            waktuIsyak = prayerTimes.get(6);
        }


        SplitWaktu splitter = new SplitWaktu();
        // Every source goes through the same reduction, so all later parsing sees one format
        // whatever the source.
        waktuSubuhAlarm = splitter.waktuDekat(waktuSubuh);
        waktuZohorAlarm = splitter.waktuDekat(waktuZohor);

        waktuAsarAlarm = splitter.waktuDekat(waktuAsar);

        waktuMaghribAlarm = splitter.waktuDekat(waktuMaghrib);

        waktuIsyakAlarm = splitter.waktuDekat(waktuIsyak);


        //for fajr
        //----------
        String[] stringWaktuFajr = waktuSubuhAlarm.split(":");
        // Hour and minute of the Fajr alarm; they are used at the end of onStart to build today's
        // Subuh alarm.
        int firstj = Integer.parseInt(stringWaktuFajr[0]);           //  "11"
        int secondj = Integer.parseInt(stringWaktuFajr[1]);          //  "48"


        //for dhuhr
        //----------
        String[] stringWaktuDhuhr = waktuZohorAlarm.split(":");
        int firstz = Integer.parseInt(stringWaktuDhuhr[0]);           //  "11"
        int secondz = Integer.parseInt(stringWaktuDhuhr[1]);          //  "48"


        //for asar
        //----------
        String[] stringWaktuAsar = waktuAsarAlarm.split(":");
        int firsta = Integer.parseInt(stringWaktuAsar[0]);           //  "11"
        int seconda = Integer.parseInt(stringWaktuAsar[1]);          //  "48"


        //for maghrib
        //----------
        String[] stringWaktuMaghrib = waktuMaghribAlarm.split(":");
        int firstm = Integer.parseInt(stringWaktuMaghrib[0]);           //  "11"
        int secondm = Integer.parseInt(stringWaktuMaghrib[1]);          //  "48"


        //for isyaa
        //----------
        String[] stringWaktuIsyaa = waktuIsyakAlarm.split(":");
        int firsti = Integer.parseInt(stringWaktuIsyaa[0]);           //  "11"
        int secondi = Integer.parseInt(stringWaktuIsyaa[1]);          //  "48"


        //fajr reminder time
        SimpleDateFormat formatFajr = new SimpleDateFormat("HH:mm");
        // Stays null only if parsing fails, and parsing needs the same hour:minute text that the
        // split above needed.
        Date d1Fajr = null;
        try {
            d1Fajr = formatFajr.parse(waktuSubuhAlarm);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The parsed time sits on the epoch date, and only its hour and minute are kept when it is
        // formatted back below.
        Calendar calendarFajr = Calendar.getInstance();
        calendarFajr.setTime(d1Fajr);
        // Subtracts the lead time; with Fajr at "05:50" and a 10-minute reminder, the calendar
        // moves to 05:40 and reminderFajr becomes "05:40".
        calendarFajr.add(Calendar.MINUTE, -reminderfajrK);
        Date resultFajr = calendarFajr.getTime();
        String reminderFajr = new SimpleDateFormat("HH:mm").format(resultFajr);

        String [] tokensFajrReminder = reminderFajr.split(":");
        // Formatting back and splitting moves the shifted hour and minute from the epoch date onto
        // today's calendar below.
        int firstFajrReminder = Integer.parseInt(tokensFajrReminder[0]);
        int secondFajrReminder = Integer.parseInt(tokensFajrReminder[1]);

        //REMINDER FOR FAJR
        Calendar FajrAlarmReminder = Calendar.getInstance();
        // Calendar.getInstance starts at the current date, so only the time of day is replaced;
        // seconds and milliseconds are zeroed so the alarm falls exactly on the minute.
        FajrAlarmReminder.set(Calendar.HOUR_OF_DAY, firstFajrReminder);
        FajrAlarmReminder.set(Calendar.MINUTE, secondFajrReminder);
        FajrAlarmReminder.set(Calendar.SECOND, 0);
        FajrAlarmReminder.set(Calendar.MILLISECOND, 0);


        // Compares the stored text, so only the exact string "0" disables the reminder; the
        // subtraction above runs either way.
        if (!reminderfajrKey.equals("0")) {
            // Only proceed if alarm being set is at a future date
            if (System.currentTimeMillis() < FajrAlarmReminder.getTimeInMillis()) {

                Intent myIntentFajr = new Intent(this, ReminderFajrReceiver.class);
                // Flags 0 means an existing matching PendingIntent is reused rather than replaced
                // or cancelled.
                rsubuhIntent = PendingIntent.getBroadcast(this, 3, myIntentFajr, 0);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // Setting an alarm with a matching PendingIntent replaces the earlier one, so a
                // second start on the same day moves this reminder instead of adding another.
                alarmManager.set(AlarmManager.RTC_WAKEUP, FajrAlarmReminder.getTimeInMillis(), rsubuhIntent);
            }
        }

        //------------------------------------------------------------------------------------------------------------//
        //------------------------------------------------------------------------------------------------------------//
        //dhuhr reminder time

        SimpleDateFormat formatDhuhr = new SimpleDateFormat("HH:mm");
        Date d1Dhuhr = null;
        try {
            // Same steps as the Fajr reminder, using the Dhuhr time and its own lead minutes.
            d1Dhuhr = formatDhuhr.parse(waktuZohorAlarm);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendarDhuhr = Calendar.getInstance();
        calendarDhuhr.setTime(d1Dhuhr);
        // For example, Dhuhr at "13:15" with a 15-minute lead gives a reminder at 13:00 today.
        calendarDhuhr.add(Calendar.MINUTE, -reminderdhuhrK);
        Date resultDhuhr = calendarDhuhr.getTime();
        String reminderDhuhr = new SimpleDateFormat("HH:mm").format(resultDhuhr);

        String [] tokensDhuhrReminder = reminderDhuhr.split(":");
        int firstDhuhrReminder = Integer.parseInt(tokensDhuhrReminder[0]);
        int secondDhuhrReminder = Integer.parseInt(tokensDhuhrReminder[1]);

        //REMINDER FOR DHUHR
        Calendar DhuhrAlarmReminder = Calendar.getInstance();
        DhuhrAlarmReminder.set(Calendar.HOUR_OF_DAY, firstDhuhrReminder);
        DhuhrAlarmReminder.set(Calendar.MINUTE, secondDhuhrReminder);
        DhuhrAlarmReminder.set(Calendar.SECOND, 0);
        DhuhrAlarmReminder.set(Calendar.MILLISECOND, 0);


        // Skipped both when the lead is "0" and when the reminder time has already passed today.
        if (!reminderdhuhrKey.equals("0")) {
            if (System.currentTimeMillis() < DhuhrAlarmReminder.getTimeInMillis()) {

                Intent myIntentZohor = new Intent(this, ReminderDhuhrReceiver.class);
                // Request code 3 again; the ReminderDhuhrReceiver target keeps this separate from
                // the other reminders.
                rzohorIntent = PendingIntent.getBroadcast(this, 3, myIntentZohor, 0);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, DhuhrAlarmReminder.getTimeInMillis(), rzohorIntent);

            }
        }

        //------------------------------------------------------------------------------------------------------------//
        //------------------------------------------------------------------------------------------------------------//
        //asar reminder time

        SimpleDateFormat formatAsr = new SimpleDateFormat("HH:mm");
        Date d1Asr = null;
        try {
            // Third copy of the reminder steps, here driven by the Asr time and reminderasrK.
            d1Asr = formatAsr.parse(waktuAsarAlarm);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendarAsr = Calendar.getInstance();
        calendarAsr.setTime(d1Asr);
        calendarAsr.add(Calendar.MINUTE, -reminderasrK);
        Date resultAsr = calendarAsr.getTime();
        String reminderAsr = new SimpleDateFormat("HH:mm").format(resultAsr);

        String [] tokensAsarReminder = reminderAsr.split(":");
        int firstAsarReminder = Integer.parseInt(tokensAsarReminder[0]);
        int secondAsarReminder = Integer.parseInt(tokensAsarReminder[1]);

        //REMINDER FOR ASR
        Calendar AsarAlarmReminder = Calendar.getInstance();
        AsarAlarmReminder.set(Calendar.HOUR_OF_DAY, firstAsarReminder);
        AsarAlarmReminder.set(Calendar.MINUTE, secondAsarReminder);
        AsarAlarmReminder.set(Calendar.SECOND, 0);
        AsarAlarmReminder.set(Calendar.MILLISECOND, 0);

        if (!reminderasrKey.equals("0")) {
            if (System.currentTimeMillis() < AsarAlarmReminder.getTimeInMillis()) {

                Intent myIntentAsar = new Intent(this, ReminderAsrReceiver.class);
                // Shares request code 3 with the Asr prayer alarm below, but the receiver class
                // differs, so setting one does not replace the other.
                rasarIntent = PendingIntent.getBroadcast(this, 3, myIntentAsar , 0);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, AsarAlarmReminder.getTimeInMillis(), rasarIntent);

            }
        }

        //------------------------------------------------------------------------------------------------------------//
        //------------------------------------------------------------------------------------------------------------//
        //maghrib reminder time

        SimpleDateFormat formatMaghrib = new SimpleDateFormat("HH:mm");
        Date d1Maghrib = null;
        try {
            // Fourth copy of the reminder steps, for Maghrib.
            d1Maghrib = formatMaghrib.parse(waktuMaghribAlarm);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendarMaghrib = Calendar.getInstance();
        calendarMaghrib.setTime(d1Maghrib);
        calendarMaghrib.add(Calendar.MINUTE, -remindermaghribK);
        Date resultMaghrib = calendarMaghrib.getTime();
        String reminderMaghrib = new SimpleDateFormat("HH:mm").format(resultMaghrib);

        String [] tokensMaghribReminder = reminderMaghrib.split(":");
        int firstMaghribReminder = Integer.parseInt(tokensMaghribReminder[0]);
        int secondMaghribReminder = Integer.parseInt(tokensMaghribReminder[1]);

        //REMINDER FOR MAGHRIB
        Calendar MaghribAlarmReminder = Calendar.getInstance();
        MaghribAlarmReminder.set(Calendar.HOUR_OF_DAY, firstMaghribReminder);
        MaghribAlarmReminder.set(Calendar.MINUTE, secondMaghribReminder);
        MaghribAlarmReminder.set(Calendar.SECOND, 0);
        MaghribAlarmReminder.set(Calendar.MILLISECOND, 0);


        // As with the other reminders, a lead time that moves the reminder earlier than the
        // current time means no reminder today, even though Maghrib itself may still be scheduled
        // below.
        if (!remindermaghribKey.equals("0")) {
            if (System.currentTimeMillis() < MaghribAlarmReminder.getTimeInMillis()) {

                Intent myIntentMaghrib = new Intent(this, ReminderMaghribReceiver.class);
                rmaghribIntent = PendingIntent.getBroadcast(this, 3, myIntentMaghrib , 0);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, MaghribAlarmReminder.getTimeInMillis(), rmaghribIntent );

            }
        }


        //------------------------------------------------------------------------------------------------------------//
        //------------------------------------------------------------------------------------------------------------//
        //isyak reminder time

        SimpleDateFormat formatIsyaa = new SimpleDateFormat("HH:mm");
        Date d1Isyaa = null;
        try {
            // Fifth and last copy of the reminder steps, for Isha.
            d1Isyaa = formatIsyaa.parse(waktuIsyakAlarm);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendarIsyaa = Calendar.getInstance();
        calendarIsyaa.setTime(d1Isyaa);
        calendarIsyaa.add(Calendar.MINUTE, -reminderisyaaK);
        Date resultIsyaa = calendarIsyaa.getTime();
        String reminderIsyaa = new SimpleDateFormat("HH:mm").format(resultIsyaa);

        String [] tokensIsyaaReminder = reminderIsyaa.split(":");
        int firstIsyaaReminder = Integer.parseInt(tokensIsyaaReminder[0]);
        int secondIsyaaReminder = Integer.parseInt(tokensIsyaaReminder[1]);

        //REMINDER FOR ISYAA
        Calendar IsyaaAlarmReminder = Calendar.getInstance();
        IsyaaAlarmReminder.set(Calendar.HOUR_OF_DAY, firstIsyaaReminder);
        IsyaaAlarmReminder.set(Calendar.MINUTE, secondIsyaaReminder);
        IsyaaAlarmReminder.set(Calendar.SECOND, 0);
        IsyaaAlarmReminder.set(Calendar.MILLISECOND, 0);

        if (!reminderisyaaKey.equals("0")) {
            if (System.currentTimeMillis() < IsyaaAlarmReminder.getTimeInMillis()) {


                Intent myIntentIsyaa = new Intent(this, ReminderIsyaaReceiver.class);
                // Targets ReminderIsyaaReceiver, which keeps this reminder separate from the
                // others that use request code 3.
                risyakIntent = PendingIntent.getBroadcast(this, 3, myIntentIsyaa , 0);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, IsyaaAlarmReminder.getTimeInMillis(), risyakIntent);

            }
        }


        //------------------------------------------------------------------------------------------------------------//
        //------------------------------------------------------------------------------------------------------------//
        //set alarm to subuh

        Calendar SubuhAlarm = Calendar.getInstance();
        // Prayer alarms fire at the time itself, with no lead, using the hour and minute split
        // earlier.
        SubuhAlarm.set(Calendar.HOUR_OF_DAY, firstj);
        SubuhAlarm.set(Calendar.MINUTE, secondj);
        SubuhAlarm.set(Calendar.SECOND, 0);
        SubuhAlarm.set(Calendar.MILLISECOND, 0);

        // Only proceed if alarm being set is at a future date
        if (System.currentTimeMillis() < SubuhAlarm.getTimeInMillis()) {

            Intent myIntentSubuh = new Intent(this, SubuhReceiver.class);
            // Request code 1 with SubuhReceiver; the Subuh alarm is scheduled even when its
            // reminder is off.
            subuhIntent = PendingIntent.getBroadcast(this, 1, myIntentSubuh, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP reads the wall-clock time and wakes the device, so the broadcast reaches
            // SubuhReceiver even while the screen is off.
            alarmManager.set(AlarmManager.RTC_WAKEUP, SubuhAlarm.getTimeInMillis(), subuhIntent);

        }



        //------------------------------------------------------------------------------------------------------------//
        //------------------------------------------------------------------------------------------------------------//
        //set alarm to zohor

        Calendar ZohorAlarm = Calendar.getInstance();
        // Same pattern as Subuh, using the Dhuhr hour and minute.
        ZohorAlarm.set(Calendar.HOUR_OF_DAY, firstz);
        ZohorAlarm.set(Calendar.MINUTE, secondz);
        ZohorAlarm.set(Calendar.SECOND, 0);
        ZohorAlarm.set(Calendar.MILLISECOND, 0);

        // Only proceed if alarm being set is at a future date
        if (System.currentTimeMillis() < ZohorAlarm.getTimeInMillis()) {


            Intent myIntentZohor = new Intent(this, ZohorReceiver.class);
            // Request code 2; like each of these alarms it replaces any Zohor alarm already set
            // with the same intent.
            zohorIntent = PendingIntent.getBroadcast(this, 2, myIntentZohor, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, ZohorAlarm.getTimeInMillis(), zohorIntent);

        }


        //------------------------------------------------------------------------------------------------------------//
        //------------------------------------------------------------------------------------------------------------//
        //set alarm to asar

        Calendar AsarAlarm = Calendar.getInstance();
        // Same pattern, using the Asr hour and minute.
        AsarAlarm.set(Calendar.HOUR_OF_DAY, firsta);
        AsarAlarm.set(Calendar.MINUTE, seconda);
        AsarAlarm.set(Calendar.SECOND, 0);
        AsarAlarm.set(Calendar.MILLISECOND, 0);

        // Only proceed if alarm being set is at a future date
        if (System.currentTimeMillis() < AsarAlarm.getTimeInMillis()) {


            Intent myIntentAsar = new Intent(this, AsarReceiver.class);
            // Request code 3, which is distinct from the Asr reminder only by the AsarReceiver
            // target.
            asarIntent = PendingIntent.getBroadcast(this, 3, myIntentAsar, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, AsarAlarm.getTimeInMillis(), asarIntent);

        }


        //------------------------------------------------------------------------------------------------------------//
        //------------------------------------------------------------------------------------------------------------//
        //set alarm to Maghrib

        Calendar MaghribAlarm = Calendar.getInstance();
        // Same pattern, using the Maghrib hour and minute.
        MaghribAlarm.set(Calendar.HOUR_OF_DAY, firstm);
        MaghribAlarm.set(Calendar.MINUTE, secondm);
        MaghribAlarm.set(Calendar.SECOND, 0);
        MaghribAlarm.set(Calendar.MILLISECOND, 0);

        // Only proceed if alarm being set is at a future date
        if (System.currentTimeMillis() < MaghribAlarm.getTimeInMillis()) {


            Intent myIntentMaghrib = new Intent(this, MaghribReceiver.class);
            // Request code 4, used only by this alarm.
            maghribIntent = PendingIntent.getBroadcast(this, 4, myIntentMaghrib, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, MaghribAlarm.getTimeInMillis(), maghribIntent);


        }


        //------------------------------------------------------------------------------------------------------------//
        //------------------------------------------------------------------------------------------------------------//
        //set alarm to Isyak

        Calendar IsyakAlarm = Calendar.getInstance();
        // Same pattern, using the Isha hour and minute; this is the last alarm scheduled in
        // onStart.
        IsyakAlarm.set(Calendar.HOUR_OF_DAY, firsti);
        IsyakAlarm.set(Calendar.MINUTE, secondi);
        IsyakAlarm.set(Calendar.SECOND, 0);
        IsyakAlarm.set(Calendar.MILLISECOND, 0);

        // Only proceed if alarm being set is at a future date
        if (System.currentTimeMillis() < IsyakAlarm.getTimeInMillis()) {

            Intent myIntentIsyak = new Intent(this, IsyakReceiver.class);
            // Request code 5, used only by this alarm.
            isyakIntent = PendingIntent.getBroadcast(this, 5, myIntentIsyak, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, IsyakAlarm.getTimeInMillis(), isyakIntent);

        }

    }

    @Override
    public void onDestroy() {
        // Nothing is cancelled here, so alarms already handed to AlarmManager stay set after the
        // service is destroyed.
        super.onDestroy();

    }


}
