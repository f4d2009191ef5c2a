/*
 * Checks the prayer-time calculator and the Hijri converter. A helper builds a fresh SolatTimes
 * for each call, set to 24-hour output, and reads back seven "HH:MM" strings. The tests compare
 * these with a Makkah timetable, with each other across calculation methods, juristic rules and
 * tune offsets, and with the high-latitude night-portion rule. The Hijri test checks the day
 * adjustment.
 */
package com.caldano.prayertimes;

import static org.junit.Assert.*;

import com.caldano.prayertimes.fragments.Hijri;
import com.caldano.prayertimes.fragments.SolatTimes;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** The computation the computed methods and the Hijri date rest on. */
public class SolatTimesTest {

    /**
     * Turns "HH:MM" into minutes after midnight, so "05:38" gives 338; it reads the hour from
     * characters 0–1 and the minutes from character 3 onward.
     */
    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }

    /**
     * A new SolatTimes for every call keeps one test's method, juristic, high-latitude and tune
     * settings out of the next test.
     */
    private static ArrayList<String> times(int method, int juristic, int highLats, int[] tune,
                                           Calendar date, double lat, double lon, double zone) {
        SolatTimes s = new SolatTimes();
        s.setTimeFormat(s.Time24);
        s.setCalcMethod(method);
        s.setAsrJuristic(juristic);
        s.setAdjustHighLats(highLats);
        if (tune != null) {
            s.tune(tune);
        }
        return s.getPrayerTimes(date, lat, lon, zone);
    }

    /**
     * This instance is only read for its option constants and getTimeNames; the times helper never
     * configures it.
     */
    private static final SolatTimes K = new SolatTimes();
    private static final Calendar JAN_1_2024 = new GregorianCalendar(2024, Calendar.JANUARY, 1);

    @Test
    public void makkahOnNewYear2024MatchesTheUmmAlQuraTimetable() {
        // Umm al-Qura timetable for Makkah, 1 January 2024: 05:38 06:58 12:23 15:30 17:51 (Isha 19:21).
        ArrayList<String> t = times(K.Makkah, K.Shafii, K.None, null, JAN_1_2024, 21.4225, 39.8262, 3);
        // Sunset and Maghrib share 17:51, because the Makkah method puts Maghrib at sunset.
        String[] reference = {"05:38", "06:58", "12:23", "15:30", "17:51", "17:51", "19:21"};
        for (int i = 0; i < 7; i++) {
            // Allows two minutes either way between the computed time and the published one.
            assertTrue(t.get(i) + " vs " + reference[i], Math.abs(minutes(t.get(i)) - minutes(reference[i])) <= 2);
            assertTrue(t.get(i).matches("\\d\\d:\\d\\d"));
        }
        // Under the Makkah method Isha is a fixed 90 minutes after Maghrib: 17:51 + 90 gives
        // 19:21.
        assertEquals(minutes(t.get(5)) + 90, minutes(t.get(6)));
        assertEquals(Arrays.asList("Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha"), K.getTimeNames());
    }

    @Test
    public void methodsJuristicsAndTuneChangeTheirTimes() {
        ArrayList<String> mwl = times(K.MWL, K.Shafii, K.None, null, JAN_1_2024, 21.4225, 39.8262, 3);
        ArrayList<String> hanafi = times(K.MWL, K.Hanafi, K.None, null, JAN_1_2024, 21.4225, 39.8262, 3);
        // Hanafi Asr waits for a longer shadow, so it comes more than half an hour later, while
        // Dhuhr stays the same.
        assertTrue(minutes(hanafi.get(3)) - minutes(mwl.get(3)) > 30);
        assertEquals(mwl.get(2), hanafi.get(2));

        ArrayList<String> egypt = times(K.Egypt, K.Shafii, K.None, null, JAN_1_2024, 21.4225, 39.8262, 3);
        assertTrue(minutes(egypt.get(0)) < minutes(mwl.get(0))); // 19.5 degrees is earlier than 18
        ArrayList<String> tehran = times(K.Tehran, K.Shafii, K.None, null, JAN_1_2024, 21.4225, 39.8262, 3);
        assertTrue(minutes(tehran.get(5)) > minutes(tehran.get(4))); // Maghrib by angle, after sunset

        // The offsets are in the same order as the time names, Fajr through Isha, so Isha is moved
        // 6 minutes earlier.
        int[] offsets = {1, 2, 3, 4, 0, 5, -6};
        ArrayList<String> tuned = times(K.MWL, K.Shafii, K.None, offsets, JAN_1_2024, 21.4225, 39.8262, 3);
        for (int i = 0; i < 7; i++) {
            assertEquals(minutes(mwl.get(i)) + offsets[i], minutes(tuned.get(i)));
        }
    }

    @Test
    public void highLatitudeRuleLimitsFajrAndIshaToTheNightPortion() {
        Calendar midsummer = new GregorianCalendar(2024, Calendar.JUNE, 21);
        ArrayList<String> none = times(K.MWL, K.Shafii, K.None, null, midsummer, 59.91, 10.75, 1);
        assertEquals("00:00", none.get(0)); // the sun never gets 18 degrees below the horizon in Oslo
        ArrayList<String> seventh = times(K.MWL, K.Shafii, K.OneSeventh, null, midsummer, 59.91, 10.75, 1);
        // The night runs from sunset to the next sunrise across midnight: 1440 minus sunset
        // minutes plus sunrise minutes.
        int night = 24 * 60 - minutes(seventh.get(4)) + minutes(seventh.get(1));
        // One-seventh rule: Fajr is one seventh of the night before sunrise and Isha one seventh
        // after sunset, within 1.5 minutes.
        assertEquals(minutes(seventh.get(1)) - night / 7.0, minutes(seventh.get(0)), 1.5);
        assertEquals(minutes(seventh.get(4)) + night / 7.0, minutes(seventh.get(6)), 1.5);
    }

    @Test
    public void hijriDateWithTheUsersAdjustment() {
        Hijri hijri = new Hijri();
        // The arguments are year, 1-based month, day and a day adjustment; the result holds the
        // day, month name, month number and Hijri year.
        assertArrayEquals(new String[]{"1", "Ramadan", "9", "1445"}, hijri.isToString(2024, 3, 11, 0));
        // An adjustment of -1 moves the date back a day, to the last day of the month before.
        assertArrayEquals(new String[]{"29", "Syaaban", "8", "1445"}, hijri.isToString(2024, 3, 11, -1));
        assertArrayEquals(new String[]{"1", "Muharram", "1", "1446"}, hijri.isToString(2024, 7, 6, 2));
    }
}
