package com.caldano.prayertimes.fragments;

/**
 * Converts Gregorian dates to Hijri dates with the arithmetic (tabular, civil) Islamic calendar:
 * 30-year cycles with leap years 2, 5, 7, 10, 13, 16, 18, 21, 24, 26 and 29, and months
 * alternating 30 and 29 days. It can differ by a day or so from the sighted calendar, which is
 * what the user's day adjustment is for.
 */
public class Hijri {

    private static final String[] MONTHS = {"Muharram", "Safar", "Rabiulawal", "Rabiulakhir",
            "Jamadilawal", "Jamadilakhir", "Rejab", "Syaaban", "Ramadan", "Syawal", "Zulkaedah",
            "Zulhijjah"};

    /** Julian day number of 1 Muharram 1 AH (16 July 622, Julian calendar). */
    private static final int EPOCH = 1948440;

    /**
     * Hijri date of the Gregorian date (month 1-12) shifted by adjustDays days. Returns the Hijri
     * day, month name, month number (1-12) and year, all as strings.
     */
    public String[] isToString(int year, int month, int day, int adjustDays) {
        int jdn = gregorianToJdn(year, month, day) + adjustDays;

        int hYear = (int) Math.floor((30.0 * (jdn - EPOCH) + 10646) / 10631);
        while (jdn < hijriToJdn(hYear, 1, 1)) {
            hYear--;
        }
        while (jdn >= hijriToJdn(hYear + 1, 1, 1)) {
            hYear++;
        }
        int hMonth = 1;
        while (hMonth < 12 && jdn >= hijriToJdn(hYear, hMonth + 1, 1)) {
            hMonth++;
        }
        int hDay = jdn - hijriToJdn(hYear, hMonth, 1) + 1;

        return new String[]{String.valueOf(hDay), MONTHS[hMonth - 1], String.valueOf(hMonth),
                String.valueOf(hYear)};
    }

    /** Julian day number of a Gregorian date. */
    private static int gregorianToJdn(int year, int month, int day) {
        int a = (14 - month) / 12;
        int y = year + 4800 - a;
        int m = month + 12 * a - 3;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    /** Julian day number of a tabular Hijri date. */
    private static int hijriToJdn(int year, int month, int day) {
        return day + (59 * (month - 1) + 1) / 2 + 354 * (year - 1)
                + (3 + 11 * year) / 30 + EPOCH - 1;
    }
}
