/*
 * Opens MainActivity with stored location preferences and checks the prayer list rows, the method
 * and location labels, the Gregorian and Hijri date line, the day picker, the no-data dialog and
 * the geocoded location name. Expected times come from three sources: the timetable files through
 * tableLine, rows written into KodDatabaseHandler, or a separately configured SolatTimes.
 * assertRows compares each row title and twelve-hour time against them. tearDown restores the
 * default time zone and locale, clears the server property and stops any StubServer, so no test's
 * changes reach the next.
 */
package com.caldano.prayertimes;

import static com.caldano.prayertimes.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import com.caldano.prayertimes.activities.MainActivity;
import com.caldano.prayertimes.db.KodDatabaseHandler;
import com.caldano.prayertimes.fragments.Hijri;
import com.caldano.prayertimes.fragments.SolatTimes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import stub.StubServer;

/** Jobs 3 to 6: the prayer times screen, the day picker, the no-data dialog, the location name. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Captured when the test instance is built, before any test changes the defaults, so tearDown
     * can put them back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();
    private StubServer stub;

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
        System.clearProperty("prayertimes.server");
        if (stub != null) {
            stub.stop();
        }
    }

    /**
     * Formats today plus daysAhead as dd-MM-yyyy, the date key that timetable lines and database
     * rows use. Calendar.add rolls over month and year ends.
     */
    private static String date(int daysAhead) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysAhead);
        return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
    }

    /**
     * line holds a timetable row whose times start at index 2, so row i is compared with line[2 +
     * i]. The adapter count must equal the number of titles, so a missing or extra row fails.
     */
    private static void assertRows(MainActivity main, String[] line, String... titles) {
        assertEquals(titles.length, list(main).getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], row(main, i).get("title"));
            assertEquals(twelveHour(line[2 + i]), row(main, i).get("duration"));
        }
    }

    @Test
    public void malaysianZoneShowsItsTimetableWithDatesAndCurrentPrayer() throws Exception {
        // Fixes the local hour at 22 so the highlighted row is predictable.
        useLocalHour(22);
        // A device in Malay; the app's language stays English.
        Locale.setDefault(new Locale("ms", "MY"));
        MainActivity main = startWith("calculationKey", "1", "downloadType", "N17", "downloadTypeZon", "SGR01");

        assertRows(main, tableLine("SGR01.txt", "SGR01", date(0)),
                "Imsak", "Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isya");
        assertEquals("JAKIM", text(main, R.id.cal_method));
        assertTrue(text(main, R.id.txtLocation).startsWith("Gombak"));
        Calendar today = Calendar.getInstance();
        // Built from today's Calendar fields. MONTH is zero-based, hence the + 1, and the last
        // argument 0 matches the unset hijriKey.
        String[] hijri = new Hijri().isToString(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH), 0);
        // The date line joins the Gregorian date with elements 0, 1 and 3 of the Hijri array;
        // element 2 is not shown.
        assertEquals(date(0) + " / " + hijri[0] + " " + hijri[1] + " " + hijri[3], text(main, R.id.tarikh));
        // The weekday is formatted in English and upper-cased even though the default locale is
        // Malay.
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()).toUpperCase(), text(main, R.id.hari_solat));
        // Local time is 22:xx, after Isyak (before 21:00 all year in this table).
        assertEquals("1", row(main, "Isya").get("highlight_status"));
        assertEquals("0", row(main, "Maghrib").get("highlight_status"));
        assertEquals("0", row(main, "Fajr").get("highlight_status"));
    }

    @Test
    public void indonesianCityInMalayWithAzanIconsAndHijriOffset() throws Exception {
        // bahasaKey 1 switches titles and day names to Malay, azansubuh is turned on, and hijriKey
        // 1 shifts the Hijri date by one.
        prefs().edit().putString("bahasaKey", "1").putBoolean("azansubuh", true).putString("hijriKey", "1").commit();
        MainActivity main = startWith("calculationKey", "9", "downloadTypeIndo", "PRO6", "downloadTypeIndoKota", "IND58");

        assertRows(main, tableLine("PRO6.txt", "IND58", date(0)),
                "Imsak", "Subuh", "Terbit", "Zohor", "Asar", "Maghrib", "Isyak");
        assertEquals("Jakarta", text(main, R.id.txtLocation));
        assertEquals("Kementerian Agama RI", text(main, R.id.cal_method));
        // Imsak, Subuh and Zohor are each expected to carry a different thumb_url code.
        assertEquals("3", row(main, "Imsak").get("thumb_url"));
        assertEquals("1", row(main, "Subuh").get("thumb_url"));
        assertEquals("2", row(main, "Zohor").get("thumb_url"));
        assertTrue(Arrays.asList("ISNIN", "SELASA", "RABU", "KHAMIS", "JUMAAT", "SABTU", "AHAD")
                .contains(text(main, R.id.hari_solat)));
        Calendar today = Calendar.getInstance();
        // The last argument 1 matches hijriKey; only the end of the date line is compared.
        String[] hijri = new Hijri().isToString(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH), 1);
        assertTrue(text(main, R.id.tarikh).endsWith(hijri[0] + " " + hijri[1] + " " + hijri[3]));
    }

    @Test
    public void computedMethodUsesGpsJuristicLatitudeAndOffsets() {
        // A zone in daylight saving today: London in the northern summer, else Sydney.
        TimeZone summer = TimeZone.getTimeZone("Europe/London");
        // The zone is chosen at run time because the test needs daylight saving in effect today,
        // so the offset given to SolatTimes includes the saving hour.
        if (!summer.inDaylightTime(new Date())) {
            summer = TimeZone.getTimeZone("Australia/Sydney");
        }
        TimeZone.setDefault(summer);
        setOnline(false);
        setGps(3.0733, 101.5185);
        // These values are mirrored below: juricticKey 2 as Hanafi, latitudeKey 3 as OneSeventh,
        // and fajrKey 2 and ishaaKey -3 as tune offsets.
        prefs().edit().putString("juricticKey", "2").putString("latitudeKey", "3")
                .putString("fajrKey", "2").putString("ishaaKey", "-3").commit();
        // With method 7 the expected times come from the GPS position through SolatTimes, not from
        // the stored zone's timetable.
        MainActivity main = startWith("calculationKey", "7", "downloadTypeZon", "SGR01");

        SolatTimes expected = new SolatTimes();
        expected.setCalcMethod(expected.Egypt);
        expected.setAsrJuristic(expected.Hanafi);
        expected.setAdjustHighLats(expected.OneSeventh);
        // tune takes seven offsets. The first is +2 for Fajr and the last is -3, matching fajrKey
        // and ishaaKey.
        expected.tune(new int[]{2, 0, 0, 0, 0, 0, -3});
        ArrayList<String> t = expected.getPrayerTimes(Calendar.getInstance(), 3.0733, 101.5185,
                summer.getOffset(System.currentTimeMillis()) / 3600000.0);
        // The six rows map to SolatTimes indexes 0, 1, 2, 3, 5 and 6, skipping 4. The two leading
        // blanks line up with assertRows reading from index 2.
        String[] line = {"", "", t.get(0), t.get(1), t.get(2), t.get(3), t.get(5), t.get(6)};
        // The computed method shows no Imsak row, so only six titles are expected.
        assertRows(main, line, "Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isya");
        assertEquals("Egyptian General Authority of Survey", text(main, R.id.cal_method));
        assertEquals("0", row(main, "Fajr").get("highlight_status"));
    }

    @Test
    public void zoneWly10ReadsTheDaysStoredInTheDatabase() {
        KodDatabaseHandler db = new KodDatabaseHandler(app());
        // Rows are laid out as zone, date, a blank, then seven times. copyOfRange(1, 10) therefore
        // puts the date at 0, the blank at 1 and the times from 2, as assertRows expects.
        String[] today = {"WLY10", date(0), "", "05:40", "05:50", "07:10", "13:10", "16:30", "19:10", "20:20"};
        String[] tomorrow = {"WLY10", date(1), "", "05:41", "05:51", "07:11", "13:11", "16:31", "19:11", "20:21"};
        // Today's row goes in through addContentPreOld and tomorrow's through addContentPreSecond,
        // and the screen is expected to read both.
        db.addContentPreOld(today[0], today[1], today[2], today[3], today[4], today[5], today[6], today[7], today[8], today[9]);
        db.addContentPreSecond(tomorrow[0], tomorrow[1], tomorrow[2], tomorrow[3], tomorrow[4], tomorrow[5],
                tomorrow[6], tomorrow[7], tomorrow[8], tomorrow[9]);
        MainActivity main = startWith("calculationKey", "1", "downloadTypeZon", "WLY10");
        String[] titles = {"Imsak", "Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isya"};
        assertRows(main, Arrays.copyOfRange(today, 1, 10), titles);

        // The adapter reference is kept so waitFor can tell when the list has been rebuilt for the
        // chosen day.
        ListAdapter before = list(main).getAdapter();
        main.findViewById(R.id.image_tarikh).performClick();
        // Item 1 of the day picker is tomorrow.
        shadowOf(picker()).clickOnItem(1);
        waitFor(() -> list(main).getAdapter() != before);
        assertRows(main, Arrays.copyOfRange(tomorrow, 1, 10), titles);
    }

    @Test
    public void dayPickerShowsTheChosenDay() throws Exception {
        MainActivity main = startWith("calculationKey", "1", "downloadTypeZon", "SGP01");
        ListAdapter before = list(main).getAdapter();
        main.findViewById(R.id.image_tarikh).performClick();
        AlertDialog days = picker();
        // The picker lists seven days. Item 1 is labelled Tomorrow, and item 3 is the plain date
        // three days ahead.
        assertEquals(7, shadowOf(days).getItems().length);
        assertEquals("Tomorrow", shadowOf(days).getItems()[1]);
        assertEquals(date(3), shadowOf(days).getItems()[3]);
        shadowOf(days).clickOnItem(3);
        waitFor(() -> list(main).getAdapter() != before);

        assertTrue(text(main, R.id.tarikh).startsWith(date(3) + " / "));
        assertRows(main, tableLine("SGP01.txt", "SGP01", date(3)),
                "Imsak", "Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isya");
        // No row is highlighted on a day other than today.
        for (int i = 0; i < 7; i++) {
            assertEquals("0", row(main, i).get("highlight_status"));
        }
    }

    @Test
    public void zoneWithoutDataOffersTheUpdate() {
        setOnline(true);
        MainActivity main = startWith("calculationKey", "1", "downloadTypeZon", "KDH01");
        // A zone with no data shows zero times in its rows and opens the update dialog.
        assertEquals("00 : 00 AM", row(main, "Fajr").get("duration"));
        AlertDialog fix = picker();
        assertEquals("UPDATE", fix.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Declining only closes this dialog. Choosing a day again opens a new dialog instance,
        // which assertNotSame checks.
        fix.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fix.isShowing());

        main.findViewById(R.id.image_tarikh).performClick();
        shadowOf(picker()).clickOnItem(0);
        AlertDialog again = picker();
        assertNotSame(fix, again);
        ListAdapter before = list(main).getAdapter();
        // UPDATE opens the store page for the package and, since the device is online, reloads
        // today's list.
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals("market://details?id=com.caldano.prayertimes", store.getDataString());
        // Online, today is loaded again.
        waitFor(() -> list(main).getAdapter() != before);
    }

    @Test
    public void locationNameComesFromTheReverseGeocoderWhenOnline() throws Exception {
        stub = StubServer.start(0, "12");
        System.setProperty("prayertimes.server", stub.baseUrl());
        setOnline(true);
        setGps(-6.90, 107.60);
        MainActivity main = startWith("calculationKey", "5", "downloadTypeZon", "SGR01");
        // The name arrives asynchronously, so the test polls until it appears.
        waitFor(() -> text(main, R.id.txtLocation).equals("Bandung"));

        // Moving the position and picking today again makes the app look up the new place name.
        setGps(1.50, 103.70);
        main.findViewById(R.id.image_tarikh).performClick();
        shadowOf(picker()).clickOnItem(0);
        waitFor(() -> text(main, R.id.txtLocation).equals("Johor Bahru"));
    }

    @Test
    public void locationNameOfflineIsThePosition() {
        setOnline(false);
        setGps(-6.9, 107.6);
        MainActivity main = startWith("calculationKey", "5", "downloadTypeZon", "SGR01");
        // Offline, the label is the raw position formatted as Lat : x Lon : y.
        waitFor(() -> text(main, R.id.txtLocation).equals("Lat : -6.9 Lon : 107.6"));
    }
}
