package com.caldano.prayertimes.fragments;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Calculates the daily prayer times for a place from the sun's declination and the equation of
 * time. Times are returned as 24-hour "HH:mm" strings in the order Fajr, Sunrise, Dhuhr, Asr,
 * Sunset, Maghrib, Isha; a time the sun never reaches is returned as "00:00".
 */
public class SolatTimes {

    // Calculation methods
    public final int Jafari = 0;
    public final int Karachi = 1;
    public final int ISNA = 2;
    public final int MWL = 3;
    public final int Makkah = 4;
    public final int Egypt = 5;
    public final int Tehran = 6;

    // Asr juristic methods
    public final int Shafii = 0;
    public final int Hanafi = 1;

    // Adjustments for high latitudes
    public final int None = 0;
    public final int MidNight = 1;
    public final int OneSeventh = 2;
    public final int AngleBased = 3;

    // Time formats (only 24-hour output is supported)
    public final int Time24 = 0;

    private static final int FAJR = 0, SUNRISE = 1, DHUHR = 2, ASR = 3, SUNSET = 4, MAGHRIB = 5,
            ISHA = 6;

    private static final String[] NAMES =
            {"Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha"};

    /** Sun altitude at sunrise and sunset: refraction plus the sun's semi-diameter. */
    private static final double RISE_SET_ANGLE = 0.833;

    /**
     * One row per method, indexed by the method constant: Fajr angle, Maghrib angle (0 means
     * Maghrib is at sunset), Isha value, and 1 if the Isha value is minutes after Maghrib or 0 if
     * it is an angle. Angles are degrees below the horizon.
     */
    private static final double[][] METHODS = {
            {16, 4, 14, 0},     // Jafari
            {18, 0, 18, 0},     // Karachi
            {15, 0, 15, 0},     // ISNA
            {18, 0, 17, 0},     // MWL
            {18.5, 0, 90, 1},   // Makkah (Umm al-Qura)
            {19.5, 0, 17.5, 0}, // Egypt
            {17.7, 4.5, 14, 0}, // Tehran
    };

    /** First guesses, in hours, for the sun positions used by the refinement. */
    private static final double[] DEFAULT_TIMES = {5, 6, 12, 13, 18, 18, 18};

    private int calcMethod = MWL;
    private int asrJuristic = Shafii;
    private int adjustHighLats = None;
    private final int[] offsets = new int[7];

    public void setCalcMethod(int method) {
        if (method >= 0 && method < METHODS.length) {
            calcMethod = method;
        }
    }

    public void setAsrJuristic(int juristic) {
        asrJuristic = juristic;
    }

    public void setAdjustHighLats(int adjust) {
        adjustHighLats = adjust;
    }

    /** Accepted for the callers; the output is always 24-hour (Time24) whatever the value. */
    public void setTimeFormat(int format) {
    }

    /**
     * Minutes added to each time, in the order Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha.
     * Missing entries count as 0.
     */
    public void tune(int[] offsetTimes) {
        Arrays.fill(offsets, 0);
        if (offsetTimes != null) {
            System.arraycopy(offsetTimes, 0, offsets, 0, Math.min(offsetTimes.length, 7));
        }
    }

    public ArrayList<String> getTimeNames() {
        return new ArrayList<String>(Arrays.asList(NAMES));
    }

    /** The device's offset from UTC in hours in effect now, daylight saving included. */
    public double getBaseTimeZone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0;
    }

    /**
     * Prayer times for the calendar's year, month and day at the given place, with timezone in
     * hours east of UTC.
     */
    public ArrayList<String> getPrayerTimes(Calendar date, double latitude, double longitude,
                                            double timezoneHours) {
        // Julian day of local midnight in mean solar time at this longitude.
        double jd = julianDay(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH)) - longitude / 360.0;

        // A first pass with rough guesses, then one refinement using the results.
        double[] times = computeTimes(jd, latitude, DEFAULT_TIMES);
        times = computeTimes(jd, latitude, times);
        adjustHighLatitudes(times);

        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < times.length; i++) {
            double local = times[i] + timezoneHours - longitude / 15.0 + offsets[i] / 60.0;
            result.add(formatTime(local));
        }
        return result;
    }

    /**
     * Times in hours of local mean solar time. Each time uses the sun's position at the matching
     * hour in guess; an unreachable altitude gives NaN.
     */
    private double[] computeTimes(double jd, double lat, double[] guess) {
        double[] m = METHODS[calcMethod];
        double[] t = new double[7];
        t[FAJR] = timeForAltitude(jd, lat, -m[0], guess[FAJR], true);
        t[SUNRISE] = timeForAltitude(jd, lat, -RISE_SET_ANGLE, guess[SUNRISE], true);
        t[DHUHR] = midDay(jd + guess[DHUHR] / 24.0);
        t[ASR] = asrTime(jd, lat, guess[ASR]);
        t[SUNSET] = timeForAltitude(jd, lat, -RISE_SET_ANGLE, guess[SUNSET], false);
        t[MAGHRIB] = m[1] > 0
                ? timeForAltitude(jd, lat, -m[1], guess[MAGHRIB], false) : t[SUNSET];
        t[ISHA] = m[3] == 1
                ? t[MAGHRIB] + m[2] / 60.0 : timeForAltitude(jd, lat, -m[2], guess[ISHA], false);
        return t;
    }

    /** Hour of solar noon (transit) on the given Julian day. */
    private double midDay(double jd) {
        return 12 - sunPosition(jd)[1];
    }

    /**
     * Hour at which the sun is at the given altitude (degrees) before noon when morning is true,
     * after noon otherwise.
     */
    private double timeForAltitude(double jd, double lat, double altitude, double hour,
                                   boolean morning) {
        double d = jd + hour / 24.0;
        double decl = sunPosition(d)[0];
        double cosH = (sin(altitude) - sin(lat) * sin(decl)) / (cos(lat) * cos(decl));
        if (cosH < -1 || cosH > 1) {
            return Double.NaN;
        }
        double h = Math.toDegrees(Math.acos(cosH)) / 15.0;
        double noon = midDay(d);
        return morning ? noon - h : noon + h;
    }

    /** Asr: an object's shadow equals its noon shadow plus 1 (Shafii) or 2 (Hanafi) lengths. */
    private double asrTime(double jd, double lat, double hour) {
        double factor = asrJuristic == Hanafi ? 2 : 1;
        double decl = sunPosition(jd + hour / 24.0)[0];
        double altitude = Math.toDegrees(
                Math.atan(1.0 / (factor + Math.tan(Math.toRadians(Math.abs(lat - decl))))));
        return timeForAltitude(jd, lat, altitude, hour, false);
    }

    /**
     * Limits Fajr (before sunrise), Maghrib and Isha (after sunset) to a portion of the night,
     * and fills them in when the sun never reaches their angle.
     */
    private void adjustHighLatitudes(double[] t) {
        if (adjustHighLats == None) {
            return;
        }
        double[] m = METHODS[calcMethod];
        double night = 24 + t[SUNRISE] - t[SUNSET];

        double fajrLimit = nightPortion(m[0]) * night;
        if (Double.isNaN(t[FAJR]) || t[SUNRISE] - t[FAJR] > fajrLimit) {
            t[FAJR] = t[SUNRISE] - fajrLimit;
        }
        if (m[1] > 0) {
            double maghribLimit = nightPortion(m[1]) * night;
            if (Double.isNaN(t[MAGHRIB]) || t[MAGHRIB] - t[SUNSET] > maghribLimit) {
                t[MAGHRIB] = t[SUNSET] + maghribLimit;
            }
        }
        if (m[3] == 0) {
            double ishaLimit = nightPortion(m[2]) * night;
            if (Double.isNaN(t[ISHA]) || t[ISHA] - t[SUNSET] > ishaLimit) {
                t[ISHA] = t[SUNSET] + ishaLimit;
            }
        }
    }

    /** Fraction of the night allowed for a twilight of the given angle. */
    private double nightPortion(double angle) {
        if (adjustHighLats == AngleBased) {
            return angle / 60.0;
        } else if (adjustHighLats == OneSeventh) {
            return 1.0 / 7.0;
        }
        return 0.5;
    }

    /**
     * Declination (degrees) and equation of time (hours) of the sun on a Julian day, from the
     * low-precision solar coordinates (about 0.01 degree accuracy).
     */
    private static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * d);   // mean anomaly
        double q = fixAngle(280.459 + 0.98564736 * d);   // mean longitude
        double lambda = fixAngle(q + 1.915 * sin(g) + 0.020 * sin(2 * g)); // ecliptic longitude
        double e = 23.439 - 0.00000036 * d;               // obliquity of the ecliptic

        double decl = Math.toDegrees(Math.asin(sin(e) * sin(lambda)));
        double ra = fixAngle(Math.toDegrees(Math.atan2(cos(e) * sin(lambda), cos(lambda))));
        double eqt = (q - ra) / 15.0;
        eqt -= 24 * Math.round(eqt / 24);
        return new double[]{decl, eqt};
    }

    /** Julian day at 0h UT of a Gregorian date (month 1-12). */
    private static double julianDay(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        int a = year / 100;
        int b = 2 - a + a / 4;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b
                - 1524.5;
    }

    /** "HH:mm" rounded to the nearest minute and wrapped into 00:00-23:59; NaN gives "00:00". */
    private static String formatTime(double hours) {
        if (Double.isNaN(hours) || Double.isInfinite(hours)) {
            return "00:00";
        }
        long minutes = Math.round(hours * 60);
        minutes = ((minutes % 1440) + 1440) % 1440;
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private static double fixAngle(double a) {
        a = a % 360;
        return a < 0 ? a + 360 : a;
    }

    private static double sin(double deg) {
        return Math.sin(Math.toRadians(deg));
    }

    private static double cos(double deg) {
        return Math.cos(Math.toRadians(deg));
    }
}
