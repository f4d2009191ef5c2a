/*
 * Converts prayer-time and date strings for display. It can produce a dd-mm-yyyy date some days
 * from now, an AM or PM suffix, a 12-hour "h : mm" form, and an unpadded "H:mm" form with its
 * zero-padded reverse. It also gives an imsak time a fixed number of minutes before a given time,
 * and a weekday name in Malay, Indonesian or English. Each method works only on its arguments and
 * the clock, and none calls another. The only state a call touches is the field str, which waktu
 * and waktuDekat overwrite with their input before splitting it, so waktuDekat then waktuTerbalik
 * turns "07:15" into "7:15" and back.
 */
package com.caldano.prayertimes.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SplitWaktu {

    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    private AsyncTask<Void, Void, Void> mRegisterTask;
    private Context mContext;

    public SplitWaktu() {

    }

    public SplitWaktu(Context context) {
        super();
        mContext = context;

    }

    /**
     * Holds the latest input given to waktu or waktuDekat; each writes it and splits it straight
     * away, so its value only matters inside that call.
     */
    String str;

    /**
     * Returns the local date strKod whole days from now, as two-digit day, two-digit month and
     * four-digit year joined by hyphens. strKod must parse as an int, or parseInt throws
     * NumberFormatException, and a negative value goes back in time; e.g. "0" gives today and "2"
     * the day after tomorrow.
     */
    public String spinnerDay(String strKod) {

        int days = Integer.parseInt(strKod);

        long yourDateMillis;
        if (strKod.equals("0")) {
            yourDateMillis = System.currentTimeMillis();
        } else {
            // The 24L makes the product a long, so large day counts cannot overflow int
            // arithmetic; e.g. 3 days adds 3 × 86,400,000 = 259,200,000 ms.
            yourDateMillis = System.currentTimeMillis() + (days * 24L * 60 * 60 * 1000);
        }

        // Time() uses the default time zone, so the formatted day is the local calendar day of the
        // shifted instant.
        Time yourDate = new Time();
        yourDate.set(yourDateMillis);

        return yourDate.format("%d-%m-%Y");
    }

    /**
     * Picks AM or PM from the hour before the first of ! . ? : ;. Only the two-digit strings "12"
     * to "24" give PM. "01" to "11" and anything else, such as "00", an unpadded "7" or an empty
     * string, give AM. E.g. "13:05" gives "PM" and "09:30" gives "AM".
     */
    public String waktuAMPM(String waktuSembahyang) {

        String delims = "[!.?:;]";
        String[] tokens = waktuSembahyang.split(delims);
        String strJam = tokens[0];
        String appendAllDetail;

        if (strJam.equals("01")) {
            appendAllDetail = "AM";
        } else if (strJam.equals("02")) {
            appendAllDetail = "AM";
        } else if (strJam.equals("03")) {
            appendAllDetail = "AM";
        } else if (strJam.equals("04")) {
            appendAllDetail = "AM";
        } else if (strJam.equals("05")) {
            appendAllDetail = "AM";
        } else if (strJam.equals("06")) {
            appendAllDetail = "AM";
        } else if (strJam.equals("07")) {
            appendAllDetail = "AM";
        } else if (strJam.equals("08")) {
            appendAllDetail = "AM";
        } else if (strJam.equals("09")) {
            appendAllDetail = "AM";
        } else if (strJam.equals("10")) {
            appendAllDetail = "AM";
        } else if (strJam.equals("11")) {
            appendAllDetail = "AM";
        } else if (strJam.equals("12")) {
            appendAllDetail = "PM";
        } else if (strJam.equals("13")) {
            appendAllDetail = "PM";
        } else if (strJam.equals("14")) {
            appendAllDetail = "PM";
        } else if (strJam.equals("15")) {
            appendAllDetail = "PM";
        } else if (strJam.equals("16")) {
            appendAllDetail = "PM";
        } else if (strJam.equals("17")) {
            appendAllDetail = "PM";
        } else if (strJam.equals("18")) {
            appendAllDetail = "PM";
        } else if (strJam.equals("19")) {
            appendAllDetail = "PM";
        } else if (strJam.equals("20")) {
            appendAllDetail = "PM";
        } else if (strJam.equals("21")) {
            appendAllDetail = "PM";
        } else if (strJam.equals("22")) {
            appendAllDetail = "PM";
        } else if (strJam.equals("23")) {
            appendAllDetail = "PM";
        } else if (strJam.equals("24")) {
            appendAllDetail = "PM";
        } else {
            appendAllDetail = "AM";
        }

        return appendAllDetail;
    }

    /**
     * Returns waktuImsak moved back by the offset chosen below, formatted as 24-hour HH:mm; input
     * must be in the same HH:mm shape, e.g. "05:50" gives "05:40" on current devices. Only hours
     * and minutes are printed, so a result before midnight wraps: "00:05" gives "23:55".
     */
    public String waktuImsakF(String waktuImsak) {

        SimpleDateFormat dfs = new SimpleDateFormat("HH:mm");
        Date da = null;
        try {
            da = dfs.parse(waktuImsak);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The parsed Date falls on the epoch day, so the Calendar arithmetic matters here only for
        // its time of day.
        Calendar calw = Calendar.getInstance();
        calw.setTime(da);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //time less 10 minutes for devices Android 4.1+
            calw.add(Calendar.MINUTE, -10);
        } else {
            //time less 40 minutes for devices lower then Android 4.1
            calw.add(Calendar.MINUTE, -40);
        }
        return dfs.format(calw.getTime());
    }

    // waktu - imsakiah, subuh, syuruk, zohor, asar, maghrib, isyaa
    public String waktu(String waktuSembahyang) {

        // Converts a 24-hour time to a 12-hour "h : mm" form with spaces around the colon and no
        // AM/PM, which waktuAMPM supplies separately. The input must split into exactly two parts
        // on comma, whitespace, hyphen, colon, question mark or period. Otherwise the fixed "01"
        // and "01" are used and the result is "1 : 01". E.g. "13:45" gives "1 : 45" and "09:05"
        // gives "9 : 05".
        str = waktuSembahyang;
        String delims = "[,\\s\\-:\\?\\.\\,]";
        // Limit -1 keeps trailing empty parts, so "13:" yields two tokens and gives "1 : ", while
        // "05:30 AM" yields three and falls back to "1 : 01".
        String[] tokens = str.split(delims, -1);
        String strJam;
        String strMin;

        if (tokens.length == 2) {
            strJam = tokens[0];
            strMin = tokens[1];
        } else {
            strJam = "01";
            strMin = "01";
        }

        // Hours "01" to "12" lose their leading zero and "13" to "24" drop by twelve. Any other
        // hour, such as "00" or an already unpadded "7", passes through as is, and the minutes are
        // never changed.
        if (strJam.equals("01")) {
            strJam = "1";
        } else if (strJam.equals("02")) {
            strJam = "2";
        } else if (strJam.equals("03")) {
            strJam = "3";
        } else if (strJam.equals("04")) {
            strJam = "4";
        } else if (strJam.equals("05")) {
            strJam = "5";
        } else if (strJam.equals("06")) {
            strJam = "6";
        } else if (strJam.equals("07")) {
            strJam = "7";
        } else if (strJam.equals("08")) {
            strJam = "8";
        } else if (strJam.equals("09")) {
            strJam = "9";
        } else if (strJam.equals("10")) {
            strJam = "10";
        } else if (strJam.equals("11")) {
            strJam = "11";
        } else if (strJam.equals("12")) {
            strJam = "12";
        } else if (strJam.equals("13")) {
            strJam = "1";
        } else if (strJam.equals("14")) {
            strJam = "2";
        } else if (strJam.equals("15")) {
            strJam = "3";
        } else if (strJam.equals("16")) {
            strJam = "4";
        } else if (strJam.equals("17")) {
            strJam = "5";
        } else if (strJam.equals("18")) {
            strJam = "6";
        } else if (strJam.equals("19")) {
            strJam = "7";
        } else if (strJam.equals("20")) {
            strJam = "8";
        } else if (strJam.equals("21")) {
            strJam = "9";
        } else if (strJam.equals("22")) {
            strJam = "10";
        } else if (strJam.equals("23")) {
            strJam = "11";
        } else if (strJam.equals("24")) {
            strJam = "12";
        }

        String appendAllDetail = strJam + " : " + strMin;

        return appendAllDetail;
    }

    public String waktuDekat(String waktuSembahyang) {

        // Uses the same parsing and two-token fallback as waktu, but keeps the 24-hour clock: only
        // "01" to "09" lose their leading zero, and the parts join with a bare colon. E.g. "07:15"
        // gives "7:15", "19:20" stays "19:20", and an input that does not split into two parts
        // gives "1:01".
        str = waktuSembahyang;
        String delims = "[,\\s\\-:\\?\\.\\,]";
        String[] tokens = str.split(delims, -1);
        String strJam;
        String strMin;

        if (tokens.length == 2) {
            strJam = tokens[0];
            strMin = tokens[1];
        } else {
            strJam = "01";
            strMin = "01";
        }

        // The entries from "10" to "24" map to themselves, so those hours leave the branch
        // unchanged, like any unmatched value.
        if (strJam.equals("01")) {
            strJam = "1";
        } else if (strJam.equals("02")) {
            strJam = "2";
        } else if (strJam.equals("03")) {
            strJam = "3";
        } else if (strJam.equals("04")) {
            strJam = "4";
        } else if (strJam.equals("05")) {
            strJam = "5";
        } else if (strJam.equals("06")) {
            strJam = "6";
        } else if (strJam.equals("07")) {
            strJam = "7";
        } else if (strJam.equals("08")) {
            strJam = "8";
        } else if (strJam.equals("09")) {
            strJam = "9";
        } else if (strJam.equals("10")) {
            strJam = "10";
        } else if (strJam.equals("11")) {
            strJam = "11";
        } else if (strJam.equals("12")) {
            strJam = "12";
        } else if (strJam.equals("13")) {
            strJam = "13";
        } else if (strJam.equals("14")) {
            strJam = "14";
        } else if (strJam.equals("15")) {
            strJam = "15";
        } else if (strJam.equals("16")) {
            strJam = "16";
        } else if (strJam.equals("17")) {
            strJam = "17";
        } else if (strJam.equals("18")) {
            strJam = "18";
        } else if (strJam.equals("19")) {
            strJam = "19";
        } else if (strJam.equals("20")) {
            strJam = "20";
        } else if (strJam.equals("21")) {
            strJam = "21";
        } else if (strJam.equals("22")) {
            strJam = "22";
        } else if (strJam.equals("23")) {
            strJam = "23";
        } else if (strJam.equals("24")) {
            strJam = "24";
        }

        String appendAllDetail = strJam + ":" + strMin;

        return appendAllDetail;
    }

    public String waktuTerbalik(String waktuSembahyang) {

        // Restores the leading zero that waktuDekat strips, so "7:15" gives "07:15" and "19:20" is
        // unchanged; comma and slash also count as separators here. Without a limit, trailing
        // empty parts are dropped. Because tokens[1] is read unconditionally, the input needs a
        // separator followed by a minute part. Anything after a second separator is ignored, so
        // "7:15:30" gives "07:15".
        String delims = "[!.?:;,/]";
        String[] tokens = waktuSembahyang.split(delims);
        String strJam = tokens[0];
        String strMin = tokens[1];

        // pad a single-digit hour with a leading zero
        if (strJam.equals("1")) {
            strJam = "01";
        } else if (strJam.equals("2")) {
            strJam = "02";
        } else if (strJam.equals("3")) {
            strJam = "03";
        } else if (strJam.equals("4")) {
            strJam = "04";
        } else if (strJam.equals("5")) {
            strJam = "05";
        } else if (strJam.equals("6")) {
            strJam = "06";
        } else if (strJam.equals("7")) {
            strJam = "07";
        } else if (strJam.equals("8")) {
            strJam = "08";
        } else if (strJam.equals("9")) {
            strJam = "09";
        }

        String appendAllDetail = strJam + ":" + strMin;

        return appendAllDetail;
    }

    // 1, 2 atau 3
    public String HariIniLama(String strBahasa, String strHari) {

        // strHari is a day offset from today, and parseInt throws on non-numeric text. Adding it
        // through Calendar rolls over month and year ends, e.g. 3 on the 30th of a 31-day month
        // lands on the 2nd of the next month.
        int days = Integer.parseInt(strHari);

        // The day name is formatted in English whatever the default locale, because the
        // comparisons below match only English names.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        Date dt = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        c.add(Calendar.DAY_OF_MONTH, days);
        dt = c.getTime();

        String dayOfTheWeek = sdf.format(dt);
        String hari;

        // strBahasa "1" selects Malay names and "3" Indonesian. Any other value, including "2",
        // returns the English name unchanged. E.g. offset 0 on a Friday gives "Jumaat", "Jumat" or
        // "Friday".
        if (strBahasa.equals("1")) {
            // tukar Hari - Bahasa Melayu
            if (dayOfTheWeek.equals("Monday")) {
                hari = "Isnin";
            } else if (dayOfTheWeek.equals("Tuesday")) {
                hari = "Selasa";
            } else if (dayOfTheWeek.equals("Wednesday")) {
                hari = "Rabu";
            } else if (dayOfTheWeek.equals("Thursday")) {
                hari = "Khamis";
            } else if (dayOfTheWeek.equals("Friday")) {
                hari = "Jumaat";
            } else if (dayOfTheWeek.equals("Saturday")) {
                hari = "Sabtu";
            } else if (dayOfTheWeek.equals("Sunday")) {
                hari = "Ahad";
            } else {
                hari = "";
            }
        } else if (strBahasa.equals("3")) {
            // tukar Hari - Bahasa Indonesia
            if (dayOfTheWeek.equals("Monday")) {
                hari = "Senin";
            } else if (dayOfTheWeek.equals("Tuesday")) {
                hari = "Selasa";
            } else if (dayOfTheWeek.equals("Wednesday")) {
                hari = "Rabu";
            } else if (dayOfTheWeek.equals("Thursday")) {
                hari = "Kamis";
            } else if (dayOfTheWeek.equals("Friday")) {
                hari = "Jumat";
            } else if (dayOfTheWeek.equals("Saturday")) {
                hari = "Sabtu";
            } else if (dayOfTheWeek.equals("Sunday")) {
                hari = "Minggu";
            } else {
                hari = "";
            }
        } else {
            // tukar Hari - Bahasa English
            if (dayOfTheWeek.equals("Monday")) {
                hari = "Monday";
            } else if (dayOfTheWeek.equals("Tuesday")) {
                hari = "Tuesday";
            } else if (dayOfTheWeek.equals("Wednesday")) {
                hari = "Wednesday";
            } else if (dayOfTheWeek.equals("Thursday")) {
                hari = "Thursday";
            } else if (dayOfTheWeek.equals("Friday")) {
                hari = "Friday";
            } else if (dayOfTheWeek.equals("Saturday")) {
                hari = "Saturday";
            } else if (dayOfTheWeek.equals("Sunday")) {
                hari = "Sunday";
            } else {
                hari = "";
            }
        }
        return hari;

    }
}
