/*
 * Shows the prayer times for one chosen day, from today up to six days ahead, as a list. Alongside
 * the list it shows the Gregorian and Hijri dates, the location and the calculation method.
 * processUtama does the work: it reads the settings and takes the times either from stored
 * timetables (calculation modes "1" and "9") or from SolatTimes at the device position. It then
 * shares them through Kongsi, marks the current prayer and fills the ListView from an AsyncTask.
 * onCreateView loads the fixed settings, wires the day picker and calls processUtama(0), and each
 * pick calls it again. UpdateLoc resolves a place name for the computed modes, and
 * GetProductDetails reruns processUtama(0) after the missing-data dialog.
 */
package com.caldano.prayertimes.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.caldano.prayertimes.R;
import com.caldano.prayertimes.db.JSONParser2;
import com.caldano.prayertimes.db.KodDatabaseHandler;
import com.caldano.prayertimes.db.LokasiIndoFile;
import com.caldano.prayertimes.db.LokasiMalaysiaFIle;
import com.caldano.prayertimes.db.WaktuSolatFileMalaysia;
import com.caldano.prayertimes.others.AppController;
import com.caldano.prayertimes.others.NetworkUtil;
import com.caldano.prayertimes.others.ServerSetting;
import com.caldano.prayertimes.services.UtamaReceiver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most screen state lives in fields that processUtama overwrites on every call. The list task and
 * UpdateLoc read those fields only when they run, so a newer call replaces whatever an older task
 * would show.
 */
public class Solat_Fragment extends Fragment {

    /**
     * Request code sent with the location permission request, so the activity's permission-result
     * callback can tell this request apart from others.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    // XML node keys
    static final String KEY_ID = "title_id";
    /**
     * KEY_ID, KEY_TITLE, KEY_DURATION, KEY_GAMBAR and KEY_HIGHLIGHT are the keys of each row map
     * that processUtama builds for LazyAdapterPrayer. KEY_SONG and KEY_ARTIST are never put into
     * those maps here.
     */
    static final String KEY_SONG = "song"; // parent node
    static final String KEY_TITLE = "title";
    static final String KEY_DURATION = "duration";
    static final String KEY_ARTIST = "artist";
    /**
     * KEY_GAMBAR and KEY_THUMB_URL hold the same string, so a row's icon code is found under
     * either name. Rows use "1" when azan is on, "2" when it is off, and "3" for rows with no azan
     * (Imsak and sunrise).
     */
    static final String KEY_GAMBAR = "thumb_url";
    static final String KEY_THUMB_URL = "thumb_url";
    /**
     * Row value "1" marks the prayer whose period contains the current time; every other row gets
     * "0".
     */
    static final String KEY_HIGHLIGHT="highlight_status";

    ConnectionDetector cd;
    GPSTracker gps;

    private Button mDoneButton;
    SharedPreferences SPA;
    SharedPreferences SPAA;

    /**
     * KodKawasan is the region code picked by GetProductDetails from the calculation mode. dataa
     * is the place name read from a location file in modes "1" and "9".
     */
    String KodKawasan, hariBesar,dataa;
    /**
     * Both are read once in onCreateView. processUtama rereads calculationKey into its local
     * bukanJakim, but the Imsak decisions and the list rows use this older copy until the view is
     * recreated.
     */
    String bukanJakima,bahasaKeya;
    public static String strTarikh;
    String value;
    /**
     * Each holds "1" or "0" and is rewritten on every processUtama call before the list task reads
     * it.
     */
    String statusSubuh, statusZohor, statusAsar, statusMaghrib, statusIsyak;
    int k, foo, success;

    //String variable waktu
    private String waktuHari,waktuImsak, waktuSubuh, waktuSyuruk, waktuZohor, waktuAsar, waktuMaghrib, waktuIsyak;
    /**
     * The display text of a row is the Content part from SplitWaktu.waktu, then a space, then the
     * AMPM part from SplitWaktu.waktuAMPM.
     */
    private String waktuImsakContent, waktuSubuhContent, waktuSyurukContent,waktuZohorContent, waktuAsarContent, waktuMaghribContent, waktuIsyakContent;
    private String waktuImsakAMPM, waktuSubuhAMPM, waktuSyurukAMPM,waktuZohorAMPM, waktuAsarAMPM, waktuMaghribAMPM, waktuIsyakAMPM;
    /**
     * Results of SplitWaktu.waktuDekat. processUtama splits them on ':' into hour and minute to
     * build today's Calendars for the highlight checks.
     */
    private String waktuSubuhAlarm, waktuZohorAlarm, waktuAsarAlarm,waktuMaghribAlarm, waktuIsyakAlarm;
    private String waktuSubuhEsok, waktuZohorEsok, waktuAsarEsok,waktuMaghribEsok, waktuIsyakEsok;
    private String waktuSubuhAlarmEsok, waktuZohorAlarmEsok,waktuAsarAlarmEsok, waktuMaghribAlarmEsok, waktuIsyakAlarmEsok ;


    /**
     * Progress dialog owned by UpdateLoc and showProgressDialog; it is the only dialog onDestroy
     * dismisses.
     */
    private  ProgressDialog pDialog_update;
    ListView list;
    LazyAdapterPrayer adapter;
    ArrayList<HashMap<String, String>> prayerList;
    JSONParser2 jsonParser = new JSONParser2();
    JSONObject json;
    /**
     * Shared by the list task (through showProgressDialog_a) and by GetProductDetails, which
     * assigns a new dialog to this field.
     */
    private ProgressDialog pDialog;

    private static final String url_product_detials = "http://203.0.113.9/addin/version_addin.php";
    String dataShare,m_versi;
    // ALL JSON node names
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_PRODUCT = "product";
    private ArrayList<HashMap<String, String>> data;

    private static final String TAG_VERSI = "versi";

    private ImageView azanSubuh, azanZohor, azanAsar, azanMaghrib, azanIsyak;
    private PendingIntent subuhIntent,subuhiIntent,zohorIntent, asarIntent, maghribIntent, isyakIntent, utamaIntent;
    private TextView resultsTextView,imsak,subuh,syuruk,zohor,asar,maghrib,isyak,logotext,tarikh,hari,imsakTime,subuhTime,syurukTime,zohorTime,asarTime,maghribTime,isyakTime,txt_price,txt_present,txt_taste,txtCalculation;
    private TextView txtMethod;
    TextView txtLocation;
    String _Location,txtimsak, txtsubuh,txtterbit,txtzohor, txtasar, txtmaghrib ,txtisyak;
    /**
     * Filled by Hijri.isToString; only elements 0, 1 and 3 are joined into m2date.
     */
    String dates[] = new String[4];
    View rootView;
    protected AdView adView;
    String m2date;
    Location _Location2;
    private LinearLayout adViewBannerContainer;
    // JSON Node names
    static final String URL = "http://www.sample-host.example/android_connect/sms_category_xml.php";
    public static final String KEY_HARI = "hari";
    public static final String KEY_IMSAK = "imsak";
    public static final String KEY_SUBUH = "subuh";
    public static final String KEY_TERBIT = "terbit";//SYURUK
    public static final String KEY_ZOHOR = "zohor";
    public static final String KEY_ASAR = "asar";// ASAR
    public static final String KEY_MAGHRIB = "maghrib";//MAGHRIB
    public static final String KEY_ISYAK = "isyak";
    public static final String KEY_TARIKH = "tarikh";
    public static final String KEY_KOD = "kod";
    static String kl;
    /**
     * Azan switches read once in onCreateView. Each one only chooses the icon code of its row.
     */
    boolean azansubuhUpdates,azanzohorUpdates,azanasarUpdates,azanmaghribUpdates,azanisyakUpdates;
    Boolean isInternetPresent = false;
    /**
     * Its setAlarm is called on every processUtama run, including runs for days other than today.
     */
    UtamaReceiver alarm = new UtamaReceiver();

    /**
     * Both stay 0.0 until a GPS fix is read. processUtama and UpdateLoc both overwrite them, and
     * without a fix they keep the last values.
     */
    double latitude ;
    double longitude ;

    String xml;

    /**
     * Day for which SolatTimes computes times: now, moved forward by harian days in processUtama.
     */
    Calendar cal;
    /**
     * Epoch milliseconds inside the chosen day. It is only formatted into reportDate, the date
     * shown and used to look up timetables.
     */
    private long yourDateMillis;
    /**
     * Hours ahead of UTC, passed to SolatTimes.getPrayerTimes.
     */
    double timezone_new;

    /**
     * Reads the settings that stay fixed for the life of the view, builds the seven-day picker and
     * shows today's times. Each picker entry's position is the day offset passed to processUtama.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the fragment layout


        rootView = inflater.inflate(R.layout.fragment_solat, container, false);

        // An ad is requested here and again on every processUtama call.
        adView = rootView.findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // Defaults: calculationKey "1" (timetable mode) and bahasaKey "2". Because "2" is neither
        // "1" nor "3", the default lands in the English label branch.
        SPAA = PreferenceManager.getDefaultSharedPreferences(getActivity());
        bukanJakima = SPAA.getString("calculationKey", "1");
        azansubuhUpdates=SPAA.getBoolean("azansubuh", false);
        azanzohorUpdates=SPAA.getBoolean("azanzohor", false);
        azanasarUpdates=SPAA.getBoolean("azanasar", false);
        azanmaghribUpdates=SPAA.getBoolean("azanmaghrib", false);
        azanisyakUpdates=SPAA.getBoolean("azanisyak", false);
        bahasaKeya = SPAA.getString("bahasaKey", "2");


        SplitWaktu h = new SplitWaktu(getActivity());

        // The first two dialog entries use the fixed labels "Today" and "Tomorrow", so only days
        // 2 to 6 need names.
        String day_3 = h.spinnerDay("2");
        String day_4 = h.spinnerDay("3");
        String day_5 = h.spinnerDay("4");
        String day_6 = h.spinnerDay("5");
        String day_7 = h.spinnerDay("6");

        TimeZone tz = TimeZone.getDefault();
        // Offset in hours in effect now, daylight saving included. For UTC+8: 28,800,000 ms /
        // 1000 / 3600 = 8.0; for UTC+5:30 it gives 5.5.
        timezone_new = tz.getOffset(System.currentTimeMillis())/1000.0/3600.0;

        ImageView imageView = rootView.findViewById(R.id.image_tarikh);
        // Tapping the date icon offers Today, Tomorrow and the next five named days.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final CharSequence[] items = {"Today","Tomorrow",day_3,day_4, day_5, day_6, day_7};
                final CharSequence[] itemValues = {"0","1","2", "3","4", "5","6"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Select Date");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // itemValues[item] always equals item, so the parsed number is 0 to 6. The
                        // third entry, for example, gives 2, two days ahead.
                        int number = Integer.parseInt(itemValues[item].toString());
                        // Rebuilds the whole screen for that day, including a new ad request and
                        // another setAlarm call.
                        processUtama(number);
                        Toast.makeText(getActivity(), "Date changed",
                                Toast.LENGTH_SHORT).show();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }


        });

        // Initial build for today; it runs before the view is returned, so findViewById on
        // rootView works inside.
        processUtama(0);

        return rootView;
    }

    /**
     * Rebuilds the screen for the day harian days after today, for harian from 0 to 6. It picks
     * the date, method label and location source, and gets the seven times from a timetable or
     * from SolatTimes. It then splits the times for display, shares them through Kongsi, schedules
     * the alarm and marks the current prayer when today is shown. Last, it starts the task that
     * fills the list.
     */
    public void processUtama(int harian) {

        adView = rootView.findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // Reset to the current moment each call so the offsets below count from today, not from
        // the previously shown day.
        this.cal = Calendar.getInstance();

        //  HARI TODAY

        switch (harian) {
            // The millisecond value for the shown date and cal for computing times both move by
            // the same number of days. For example, harian 2 adds 24*60*60*2000 = 172,800,000 ms
            // (two days) and cal.add(DATE, 2). Any other value matches no case, so cal stays at
            // now and yourDateMillis keeps its previous value, or 0 on the first call.
            case 0:
                yourDateMillis = System.currentTimeMillis();
                break;
            case 1:
                yourDateMillis = System.currentTimeMillis() + 24*60*60*1000;
                cal.add(Calendar.DATE, 1);
                break;
            case 2:
                yourDateMillis = System.currentTimeMillis() + 24*60*60*2000;
                cal.add(Calendar.DATE, 2);
                break;
            case 3:
                yourDateMillis = System.currentTimeMillis() + 24*60*60*3000;
                cal.add(Calendar.DATE, 3);
                break;
            case 4:
                yourDateMillis = System.currentTimeMillis() + 24*60*60*4000;
                cal.add(Calendar.DATE, 4);
                break;
            case 5:
                yourDateMillis = System.currentTimeMillis() + 24*60*60*5000;
                cal.add(Calendar.DATE, 5);
                break;
            case 6:
                // The largest product, 24*60*60*6000 = 518,400,000, still fits in an int, so the
                // multiplication completes before it is widened to long.
                yourDateMillis = System.currentTimeMillis() + 24*60*60*6000;
                cal.add(Calendar.DATE, 6);
                break;
        }

        Time yourDate = new Time();
        yourDate.set(yourDateMillis);
        // %d and %m are zero-padded, so the layout matches the dd-MM-yyyy of todayString. Day 5 of
        // month 3 gives "05-03-" followed by the four-digit year, and the two strings are equal
        // when harian is 0.
        String reportDate = yourDate.format("%d-%m-%Y");
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        // Used only to decide whether the current-prayer highlight is computed.
        String todayString = sdf.format(date);


        // This local SPA shadows the field of the same name. GetProductDetails uses the field.
        SharedPreferences SPA = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // downloadType only refines the method label in mode "1": "N1" and "N2" pick their own
        // labels and anything else gets the default label.
        String strKod = SPA.getString("downloadType", "NA");
        String bukanJakim = SPA.getString("calculationKey", "1");
        String strKodZon = SPA.getString("downloadTypeZon", "NA");

        // The handler stays open for the rest of the method. It serves the timetable queries of
        // zone WLY10 and the getHari lookup in the computed modes.
        KodDatabaseHandler db = new KodDatabaseHandler(getActivity());
        db.getSetting();

        String txtJakim = null;

        // The method label follows calculationKey, keys "1" to "9". Any other key leaves txtJakim
        // null, and that null is then set on txtMethod and shared through Kongsi.
        if (bukanJakim.equals("1") ) {

            if (strKod.equals("N1") ) {
                txtJakim = "MUIS";
            } else if (strKod.equals("N2") ) {
                txtJakim = "Pusat Da'wah Islamiah Brunei";
            } else {
                txtJakim = "JAKIM";
            }

        } else if (bukanJakim.equals("9") ) {
            txtJakim = "Kementerian Agama RI";

        } else if (bukanJakim.equals("2") ) {
            txtJakim = "Ithna Ashari";
        } else if (bukanJakim.equals("3") ) {
            txtJakim = "University of Islamic Sciences, Karachi";
        } else if (bukanJakim.equals("4") ) {
            txtJakim = "Islamic Society of North America (ISNA)";
        } else if (bukanJakim.equals("5") ) {
            txtJakim = "Muslim World League (MWL)";
        } else if (bukanJakim.equals("6") ) {
            txtJakim = "Umm al-Qura, Makkah";
        } else if (bukanJakim.equals("7") ) {
            txtJakim = "Egyptian General Authority of Survey";
        } else if (bukanJakim.equals("8") ) {
            txtJakim = "Institute of Geophysics, University of Tehran";
        }

        // Modes "1" and "9" show a place name from a location file at once. Other modes ask for
        // location permission on Android 6 and later and start UpdateLoc, which fills txtLocation
        // later.
        if(bukanJakim.equals("1") ){
            dataa = new LokasiMalaysiaFIle(getActivity()).lokasi();
            txtLocation = rootView.findViewById(R.id.txtLocation);
            txtLocation.setText(dataa);
            dataShare = dataa;
        } else if(bukanJakim.equals("9") ){
            dataa = new LokasiIndoFile(getActivity()).lokasi();
            txtLocation = rootView.findViewById(R.id.txtLocation);
            txtLocation.setText(dataa);
            dataShare = dataa;
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
             // Returns without waiting for the user's answer, so UpdateLoc below starts whether or
             // not permission is granted.
             checkLocationPermission();

            }

            Typeface tfRoboto = Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/Roboto-Regular.ttf");
            txtLocation = rootView.findViewById(R.id.txtLocation);
            txtLocation.setTypeface(tfRoboto);

            // A new UpdateLoc task starts on every call in the computed modes, each showing its
            // own progress dialog.
            new UpdateLoc().execute();

        }

        txtMethod = rootView.findViewById(R.id.cal_method);
        txtMethod.setText(txtJakim);




        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Every key here is a numeric string. The six minute offsets go through Integer.parseInt,
        // so a non-numeric stored value throws NumberFormatException and stops the rebuild.
        String juricticKey = SP.getString("juricticKey", "1"); // Shafie (1), Hanafi (2)
        String latitudeKey = SP.getString("latitudeKey", "1");
        String hijriKey = SP.getString("hijriKey", "0");
        String fajrKey = SP.getString("fajrKey", "0");
        String sunriseKey = SP.getString("sunriseKey", "0");
        String dhuhrKey = SP.getString("dhuhrKey", "0");
        String asrKey = SP.getString("asrKey", "0");
        String maghribKey = SP.getString("maghribKey", "0");
        String ishaaKey = SP.getString("ishaaKey", "0");
        String bahasaKey = SP.getString("bahasaKey", "2");

        int fajrK = Integer.parseInt(fajrKey);
        int sunriseK = Integer.parseInt(sunriseKey);
        int dhuhrK = Integer.parseInt(dhuhrKey);
        int asrK = Integer.parseInt(asrKey);
        int maghribK = Integer.parseInt(maghribKey);
        int isyaaK = Integer.parseInt(ishaaKey);

        // Position is read in every mode. Without a fix, latitude and longitude keep the values
        // from earlier calls (0.0 before any fix), and SolatTimes computes for that point.
        gps = new GPSTracker(getActivity());

        // Check if GPS enabled
        if(gps.canGetLocation()) {

            latitude = gps.getLatitude();
            longitude = gps.getLongitude();



        }


        SolatTimes prayers = new SolatTimes();

        // Asks for 24-hour strings, which then go through the same SplitWaktu helpers as the
        // timetable strings.
        prayers.setTimeFormat(prayers.Time24);

        // Keys "2" to "8" pick their method. "1", "9" and any unknown key fall to MWL, and for "1"
        // and "9" the computed list is not used further down.
        if (bukanJakim.equals("2") ) {
            prayers.setCalcMethod(prayers.Jafari);
        }
        else if (bukanJakim.equals("3") ) {
            prayers.setCalcMethod(prayers.Karachi);
        }
        else if (bukanJakim.equals("4") ) {
            prayers.setCalcMethod(prayers.ISNA);
        }
        else if (bukanJakim.equals("5") ) {
            prayers.setCalcMethod(prayers.MWL);
        }
        else if (bukanJakim.equals("6") ) {
            prayers.setCalcMethod(prayers.Makkah);
        }
        else if (bukanJakim.equals("7") ) {
            prayers.setCalcMethod(prayers.Egypt);
        }
        else if (bukanJakim.equals("8") ) {
            prayers.setCalcMethod(prayers.Tehran);
        } else {
            prayers.setCalcMethod(prayers.MWL);
        }

        // "2" selects the Hanafi Asr rule; any other value selects Shafii.
        if (juricticKey.equals("2")) {
            prayers.setAsrJuristic(prayers.Hanafi);
        } else {
            prayers.setAsrJuristic(prayers.Shafii);
        }

        // High-latitude rule: "2" midnight, "3" one-seventh, "4" angle-based, and anything else no
        // adjustment.
        if (latitudeKey.equals("2")) {
            prayers.setAdjustHighLats(prayers.MidNight);
        }
        else if (latitudeKey.equals("3")) {
            prayers.setAdjustHighLats(prayers.OneSeventh);
        }
        else if (latitudeKey.equals("4")) {
            prayers.setAdjustHighLats(prayers.AngleBased);
        } else {
            prayers.setAdjustHighLats(prayers.None);
        }


        // Sunset gets a fixed 0 because no preference holds an offset for it. The others are the
        // minute values parsed above, each defaulting to 0.
        int[] offsets = {fajrK, sunriseK, dhuhrK, asrK, 0, maghribK, isyaaK}; // {Fajr,Sunrise,Dhuhr,Asr,Sunset,Maghrib,Isha}

        prayers.tune(offsets);

        // reportDate is day-month-year, so index 0 is the day, 1 the month and 2 the year.
        String[] parts = reportDate.split("-");
        String part1 = parts[0]; // hari
        String part2 = parts[1]; // bulan
        String part3 = parts[2]; // tahun

        // The pattern strips leading zeros but keeps the last digit, so "08" becomes "8" and "00"
        // stays "0".
        int intHari = Integer.parseInt(part1.replaceFirst("^0+(?!$)", ""));
        int intBulan = Integer.parseInt(part2.replaceFirst("^0+(?!$)", ""));
        int intTahun = Integer.parseInt(part3.replaceFirst("^0+(?!$)", ""));

        Hijri hijri = new Hijri();
        int hijriInt = Integer.parseInt(hijriKey);
        // hijriKey is passed as an integer day adjustment, default 0. The returned array replaces
        // dates.
        dates = hijri.isToString(intTahun, intBulan, intHari, hijriInt);

        m2date = dates[0] + " " + dates[1] + " " + dates[3];

        //Kira waktu
        ArrayList<String> prayerTimes = prayers.getPrayerTimes(this.cal, latitude, longitude, timezone_new);

        tarikh = rootView.findViewById(R.id.tarikh);
        // Shown as the Gregorian date, " / ", then the Hijri parts joined by spaces.
        tarikh.setText(reportDate + " / " + m2date);

        String mHijrah = reportDate + " / " + m2date;

        DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

        // reportDateAlarm is always today's date, whatever day is shown. The timetable branches
        // below use it for the alarm times, so alarms and highlights follow today's times.
        Date today = Calendar.getInstance().getTime();
        String reportDateAlarm = df.format(today);


        SplitWaktu h = new SplitWaktu(getActivity());
        String ha = Integer.toString(harian);
        // Day name for the offset in the chosen language, shown upper-cased.
        String NamaHari = h.HariIniLama(bahasaKey,ha);
        hari = rootView.findViewById(R.id.hari_solat);
        hari.setText(NamaHari.toUpperCase());


        if (bukanJakim.equals("1")) {

            // matches with a pattern free of regex symbols acts as an exact comparison here. Zone
            // WLY10 reads from the database and every other zone reads from
            // WaktuSolatFileMalaysia.
            if (strKodZon.matches("WLY10")) {

                String waktuSubuhToday = db.getSubuh(reportDateAlarm);

                String waktuZohorToday = db.getZohor(reportDateAlarm);

                String waktuAsarToday = db.getAsar(reportDateAlarm);

                String waktuMaghribToday = db.getMaghrib(reportDateAlarm);

                String waktuIsyakToday = db.getIsyak(reportDateAlarm);

                // Displayed times come from the chosen date (reportDate), while the alarm strings
                // above come from today.
                waktuImsak = db.getImsak(reportDate);
                waktuSubuh = db.getSubuh(reportDate);
                waktuSyuruk =db.getSyuruk(reportDate);
                waktuZohor = db.getZohor(reportDate);
                waktuAsar = db.getAsar(reportDate);
                waktuMaghrib = db.getMaghrib(reportDate);
                waktuIsyak = db.getIsyak(reportDate);
                waktuSubuhAlarm = h.waktuDekat(waktuSubuhToday);
                waktuZohorAlarm = h.waktuDekat(waktuZohorToday);
                waktuAsarAlarm = h.waktuDekat(waktuAsarToday);
                waktuMaghribAlarm = h.waktuDekat(waktuMaghribToday);
                waktuIsyakAlarm = h.waktuDekat(waktuIsyakToday);

            } else{

                // The second argument picks the slot, from "2" (Imsak) through "8" (Isyak), as the
                // comments beside each call show.
                WaktuSolatFileMalaysia wsm = new WaktuSolatFileMalaysia(getActivity());

                String waktuSubuhToday = wsm.waktuSolat(reportDateAlarm,"3");
                String waktuZohorToday = wsm.waktuSolat(reportDateAlarm,"5");
                String waktuAsarToday = wsm.waktuSolat(reportDateAlarm,"6");
                String waktuMaghribToday = wsm.waktuSolat(reportDateAlarm,"7");
                String waktuIsyakToday = wsm.waktuSolat(reportDateAlarm,"8");

                waktuImsak = wsm.waktuSolat(reportDate,"2");
                waktuSubuh = wsm.waktuSolat(reportDate,"3");
                waktuSyuruk = wsm.waktuSolat(reportDate,"4"); //Terbit (4), Zohor (5)
                waktuZohor = wsm.waktuSolat(reportDate,"5"); //Terbit (4), Zohor (5)
                waktuAsar = wsm.waktuSolat(reportDate,"6"); //Asar (6), Maghrib (7)
                waktuMaghrib = wsm.waktuSolat(reportDate,"7"); //Asar (6), Maghrib (7)
                waktuIsyak = wsm.waktuSolat(reportDate,"8"); //Isyak (8)

                waktuSubuhAlarm = h.waktuDekat(waktuSubuhToday);
                waktuZohorAlarm = h.waktuDekat(waktuZohorToday);
                waktuAsarAlarm = h.waktuDekat(waktuAsarToday);
                waktuMaghribAlarm = h.waktuDekat(waktuMaghribToday);
                waktuIsyakAlarm = h.waktuDekat(waktuIsyakToday);



            }


        } else if (bukanJakim.equals("9")) {

            // Mode "9" uses the same reader and slot numbers as the Malaysian file branch.
            WaktuSolatFileMalaysia wsm = new WaktuSolatFileMalaysia(getActivity());

            String waktuSubuhToday = wsm.waktuSolat(reportDateAlarm,"3");
            String waktuZohorToday = wsm.waktuSolat(reportDateAlarm,"5");
            String waktuAsarToday = wsm.waktuSolat(reportDateAlarm,"6");
            String waktuMaghribToday = wsm.waktuSolat(reportDateAlarm,"7");
            String waktuIsyakToday = wsm.waktuSolat(reportDateAlarm,"8");

            waktuImsak = wsm.waktuSolat(reportDate,"2");
            waktuSubuh = wsm.waktuSolat(reportDate,"3");
            waktuSyuruk = wsm.waktuSolat(reportDate,"4"); //Terbit (4), Zohor (5)
            waktuZohor =  wsm.waktuSolat(reportDate,"5"); //Terbit (4), Zohor (5)
            waktuAsar = wsm.waktuSolat(reportDate,"6"); //Asar (6), Maghrib (7)
            waktuMaghrib = wsm.waktuSolat(reportDate,"7"); //Asar (6), Maghrib (7)
            waktuIsyak = wsm.waktuSolat(reportDate,"8"); //Isyak (8)

            waktuSubuhAlarm =  h.waktuDekat(waktuSubuhToday);
            waktuZohorAlarm =  h.waktuDekat(waktuZohorToday);
            waktuAsarAlarm =   h.waktuDekat(waktuAsarToday);
            waktuMaghribAlarm = h.waktuDekat(waktuMaghribToday);
            waktuIsyakAlarm =  h.waktuDekat(waktuIsyakToday);

        } else {

            // In the computed branch Imsak is set to the Fajr time. Index 4 (sunset) is skipped.
            // Unlike the timetable branches, the alarm strings here come from the chosen day
            // rather than today.
            waktuImsak = prayerTimes.get(0); //Imsak
            waktuSubuh = prayerTimes.get(0); //Fajr - Subuh
            waktuSyuruk = prayerTimes.get(1); //Sunrise - Syuruk
            waktuZohor = prayerTimes.get(2); //Dhuhr - Zohor
            waktuAsar = prayerTimes.get(3); //Asr - Asar
            waktuMaghrib = prayerTimes.get(5); //maghrib - Maghrib
            waktuIsyak = prayerTimes.get(6); //Isha - Isyak

            waktuHari =  db.getHari(reportDate);

            waktuSubuhAlarm = h.waktuDekat(waktuSubuh);
            waktuZohorAlarm =  h.waktuDekat(waktuZohor);
            waktuAsarAlarm =   h.waktuDekat(waktuAsar);
            waktuMaghribAlarm = h.waktuDekat(waktuMaghrib);
            waktuIsyakAlarm =  h.waktuDekat(waktuIsyak);

        }

        // Imsak text is only prepared in modes "1" and "9". In other modes the Imsak fields keep
        // whatever an earlier call left, but no Imsak row is added then.
        if (bukanJakima.equals("1") || bukanJakima.equals("9")) {
            waktuImsakContent = h.waktu(waktuImsak);
        }

        // Each time is split into a time part and an AM/PM part, and the list task later joins
        // them with a space.
        waktuSubuhContent = h.waktu(waktuSubuh);
        waktuSyurukContent = h.waktu(waktuSyuruk);
        waktuZohorContent = h.waktu(waktuZohor);
        waktuAsarContent = h.waktu(waktuAsar);
        waktuMaghribContent = h.waktu(waktuMaghrib);
        waktuIsyakContent = h.waktu(waktuIsyak);

        if (bukanJakima.equals("1") || bukanJakima.equals("9")) {
            waktuImsakAMPM = h.waktuAMPM(waktuImsak);
        }

        waktuSubuhAMPM = h.waktuAMPM(waktuSubuh);
        waktuSyurukAMPM = h.waktuAMPM(waktuSyuruk);
        waktuZohorAMPM = h.waktuAMPM(waktuZohor);
        waktuAsarAMPM = h.waktuAMPM(waktuAsar);
        waktuMaghribAMPM = h.waktuAMPM(waktuMaghrib);
        waktuIsyakAMPM = h.waktuAMPM(waktuIsyak);


        // Share to other Fragment
        Kongsi.setWaktuSubuh(waktuSubuh);
        Kongsi.setWaktuZohor(waktuZohor);
        Kongsi.setWaktuAsar(waktuAsar);
        Kongsi.setWaktuMaghrib(waktuMaghrib);
        Kongsi.setWaktuIsyak(waktuIsyak);
        // In the GPS modes dataShare may still hold an earlier place name here. The UpdateLoc
        // response shares the new one when it arrives.
        Kongsi.setMasehiHijrah(mHijrah);
        Kongsi.setMethodCalculation(txtJakim);
        Kongsi.setMethodLokasi(dataShare);


        //convert waktudekat
        String waktuSyurukDekat = h.waktuDekat(waktuSyuruk);

        // Each alarm string must hold at least two colon-separated integers, such as "06:05",
        // which gives hour 6 and minute 5. Otherwise parsing throws and the method stops before
        // the list is built.
        String[] tokensSyuruk = waktuSyurukDekat.split(":");
        int First_Syuruk = Integer.parseInt(tokensSyuruk[0]);
        int Second_Syuruk = Integer.parseInt(tokensSyuruk[1]);

        String[] tokensSubuh = waktuSubuhAlarm.split(":");
        int First_Subuh = Integer.parseInt(tokensSubuh[0]);
        int Second_Subuh = Integer.parseInt(tokensSubuh[1]);

        String[] tokensZohor = waktuZohorAlarm.split(":");
        int First_Zohor = Integer.parseInt(tokensZohor[0]);
        int Second_Zohor = Integer.parseInt(tokensZohor[1]);

        String[] tokensAsar = waktuAsarAlarm.split(":");
        int First_Asar = Integer.parseInt(tokensAsar[0]);
        int Second_Asar = Integer.parseInt(tokensAsar[1]);

        String[] tokensMaghrib = waktuMaghribAlarm.split(":");
        int First_Maghrib = Integer.parseInt(tokensMaghrib[0]);
        int Second_Maghrib = Integer.parseInt(tokensMaghrib[1]);

        String[] tokensIsyak = waktuIsyakAlarm.split(":");
        int First_Isyak = Integer.parseInt(tokensIsyak[0]);
        int Second_Isyak = Integer.parseInt(tokensIsyak[1]);

        // Each Calendar is today's date with only the hour, minute and second replaced, so all the
        // checks below compare against today's clock.
        Calendar syurukA = Calendar.getInstance();
        syurukA.set(Calendar.HOUR_OF_DAY, First_Syuruk);
        syurukA.set(Calendar.MINUTE, Second_Syuruk);
        syurukA.set(Calendar.SECOND, 0);

        Calendar subuhA = Calendar.getInstance();
        subuhA.set(Calendar.HOUR_OF_DAY, First_Subuh);
        subuhA.set(Calendar.MINUTE, Second_Subuh);
        subuhA.set(Calendar.SECOND, 0);

        Calendar zohorA = Calendar.getInstance();
        zohorA.set(Calendar.HOUR_OF_DAY, First_Zohor);
        zohorA.set(Calendar.MINUTE, Second_Zohor);
        zohorA.set(Calendar.SECOND, 0);

        Calendar asarA = Calendar.getInstance();
        asarA.set(Calendar.HOUR_OF_DAY, First_Asar);
        asarA.set(Calendar.MINUTE, Second_Asar);
        asarA.set(Calendar.SECOND, 0);

        Calendar maghribA = Calendar.getInstance();
        maghribA.set(Calendar.HOUR_OF_DAY, First_Maghrib);
        maghribA.set(Calendar.MINUTE, Second_Maghrib);
        maghribA.set(Calendar.SECOND, 0);

        Calendar isyakA = Calendar.getInstance();
        isyakA.set(Calendar.HOUR_OF_DAY, First_Isyak);
        isyakA.set(Calendar.MINUTE, Second_Isyak);
        isyakA.set(Calendar.SECOND, 0);

        // DailyAlarm is 00:01 today. DailyAlarmEsok moves to tomorrow first and then sets 00:01,
        // which handles month ends through Calendar.add.
        Calendar DailyAlarm = Calendar.getInstance();
        DailyAlarm.set(Calendar.HOUR_OF_DAY, 0);
        DailyAlarm.set(Calendar.MINUTE, 1);
        DailyAlarm.set(Calendar.SECOND, 0);
        DailyAlarm.set(Calendar.MILLISECOND, 0);

        Calendar DailyAlarmEsok = Calendar.getInstance();
        DailyAlarmEsok.add(Calendar.DAY_OF_MONTH, 1);
        DailyAlarmEsok.set(Calendar.HOUR_OF_DAY, 0);
        DailyAlarmEsok.set(Calendar.MINUTE, 1);
        DailyAlarmEsok.set(Calendar.SECOND, 0);
        DailyAlarmEsok.set(Calendar.MILLISECOND, 0);


        // Schedules the alarm through UtamaReceiver on every rebuild.
        alarm.setAlarm(getActivity());

        // The highlight is only computed for the timetable modes and only while today is shown.
        // Each prayer is current from its own time until the next prayer's time.
        if (bukanJakim.equals("1") || bukanJakim.equals("9") )
        {            // Subuh

            if (reportDate.equals(todayString))
            {

                // Example: at 06:30 with Subuh 05:50 and Syuruk 07:05, statusSubuh becomes "1".
                // Between Syuruk and Zohor no row is marked.
                if (System.currentTimeMillis() > subuhA.getTimeInMillis() && System.currentTimeMillis() < syurukA.getTimeInMillis()){
                    statusSubuh = "1";
                } else {
                    statusSubuh= "0";
                }
                // zohor
                if (System.currentTimeMillis() > zohorA.getTimeInMillis() && System.currentTimeMillis() < asarA.getTimeInMillis()){
                    statusZohor = "1";
                } else {
                    statusZohor= "0";
                }
                // Asar
                if (System.currentTimeMillis() > asarA.getTimeInMillis() && System.currentTimeMillis() < maghribA.getTimeInMillis()){
                    statusAsar = "1";
                } else {
                    statusAsar = "0";
                }
                // Maghrib
                if (System.currentTimeMillis() > maghribA.getTimeInMillis() && System.currentTimeMillis() < isyakA.getTimeInMillis()){
                    statusMaghrib = "1";
                } else {
                    statusMaghrib = "0";
                }
                // Isyak
                if (System.currentTimeMillis() > isyakA.getTimeInMillis()){
                    statusIsyak = "1";
                } else {
                    statusIsyak = "0";
                }

            } else {
                // Any other shown day gets no highlighted row.
                statusSubuh = "0";statusZohor = "0";statusAsar = "0";statusMaghrib = "0";statusIsyak = "0";
            }


        } else {

            // The computed modes never highlight a row.
            statusSubuh = "0";statusZohor = "0";statusAsar = "0";statusMaghrib = "0";statusIsyak = "0";

        }


        // A Subuh time of "00:00" is taken as no timetable data for this date, and a dialog built
        // from a bundled HTML page is shown.
        if (waktuSubuh.equals("00:00")){

            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            WebView wv = new WebView(getActivity());
            wv.loadUrl("file:///android_asset/fixerror.html");
            // Returning true after loading the URL in the same view keeps link clicks inside the
            // dialog's WebView.
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);

                    return true;
                }
            });

            alert.setView(wv);
            alert.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Opens the app's store listing, then checks connectivity before trying to
                    // reload.
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.caldano.prayertimes"));
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK|
                            Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    startActivity(marketIntent);

                    String status = NetworkUtil.getConnectivityStatusString(getActivity());
                    // NetworkUtil status "1" or "2" counts as connected. Any other status only
                    // shows the toast.
                    if (!(status == "1" || status == "2") ){
                        Toast.makeText(getActivity(), "Sorry, we can't download prayer time for your location at this moment, please try again.",
                                Toast.LENGTH_LONG).show();

                    } else {

                        // GetProductDetails ends by calling processUtama(0), which shows this
                        // dialog again if Subuh is still "00:00".
                        new GetProductDetails().execute();
                    }
                }

            });

            alert.setNegativeButton("NO",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.cancel();
                        }
                    });

            alert.show();

        }

        // Get listview
        list = rootView.findViewById(R.id.list);

        // Build the prayer list in a background thread
        AsyncTask<Void, Void, Void> ast = new AsyncTask<Void, Void, Void>() {

            ProgressDialog p;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // The progress dialog stays up until onPostExecute dismisses it.
                showProgressDialog_a();
            }

            @Override
            protected Void doInBackground(Void... params) {

                // A new list is assigned to the field each run, and onPostExecute hands this field
                // to the adapter.
                prayerList = new ArrayList<HashMap<String, String>>();

                Activity activity = getActivity();
                // When the fragment is no longer attached, fixed labels are used so no resource
                // lookup is made. The branch choice matches the one for attached fragments.
                if(activity == null || !isAdded()) {
                    if (bahasaKeya.equals("1")){
                        //IT'S MALAY
                        txtimsak = "Imsak";
                        txtsubuh = "Subuh";
                        txtterbit =  "Terbit";
                        txtzohor = "Zohor";
                        txtasar =  "Asar";
                        txtmaghrib  = "Maghrib";
                        txtisyak = "Isyak";

                    }  else if (bahasaKeya.equals("3")) {
                        //IT'S INDO
                        txtimsak = "Imsak";
                        txtsubuh = "Subuh";
                        txtterbit =  "Terbit";
                        txtzohor = "Dzohor";
                        txtasar =  "Ashar";
                        txtmaghrib  = "Maghrib";
                        txtisyak = "Isya";

                    }  else {
                        //ENGLISH
                        txtimsak = "Imsak";
                        txtsubuh = "Fajr";
                        txtterbit =  "Sunrise";
                        txtzohor = "Dhuhr";
                        txtasar =  "Asr";
                        txtmaghrib  = "Maghrib";
                        txtisyak = "Isya";

                    }
                } else {
                if (bahasaKeya.equals("1")){
                    //IT'S MALAY
                    txtimsak = getResources().getString(R.string.txtimsak_malay);
                    txtsubuh = getResources().getString(R.string.txtsubuh_malay);
                    txtterbit = getResources().getString(R.string.txtterbit_malay);
                    txtzohor = getResources().getString(R.string.txtzohor_malay);
                    txtasar = getResources().getString(R.string.txtasar_malay);
                    txtmaghrib = getResources().getString(R.string.txtmaghrib_malay);
                    txtisyak = getResources().getString(R.string.txtisyak_malay);
                }
                else if (bahasaKeya.equals("3")) {
                    //IT'S INDO
                    txtimsak = getResources().getString(R.string.txtimsak_indo);
                    txtsubuh = getResources().getString(R.string.txtsubuh_indo);
                    txtterbit = getResources().getString(R.string.txtterbit_indo);
                    txtzohor = getResources().getString(R.string.txtzohor_indo);
                    txtasar = getResources().getString(R.string.txtasar_indo);
                    txtmaghrib = getResources().getString(R.string.txtmaghrib_indo);
                    txtisyak = getResources().getString(R.string.txtisyak_indo);

                }
                else {
                    //ENGLISH
                    txtimsak = getResources().getString(R.string.txtimsak_english);
                    txtsubuh = getResources().getString(R.string.txtsubuh_english);
                    txtterbit = getResources().getString(R.string.txtterbit_english);
                    txtzohor = getResources().getString(R.string.txtzohor_english);
                    txtasar = getResources().getString(R.string.txtasar_english);
                    txtmaghrib = getResources().getString(R.string.txtmaghrib_english);
                    txtisyak = getResources().getString(R.string.txtisyak_english);
                }
                }

                // The Imsak row gets id "1" and icon "3" and is never highlighted. It appears only
                // in modes "1" and "9".
                HashMap<String, String> map = new HashMap<String, String>();

                if (bukanJakima.equals("1") || bukanJakima.equals("9") ) {

                    map.put(KEY_ID, "1"); //GENI ID
                    map.put(KEY_TITLE, txtimsak); //GENI TITLE
                    map.put(KEY_DURATION, waktuImsakContent + " " + waktuImsakAMPM); //GENI DURATION
                    map.put(KEY_GAMBAR, "3");
                    map.put(KEY_HIGHLIGHT, "0");

                    prayerList.add(map);


                }

                HashMap<String, String> mmap = new HashMap<String, String>();

                // Ids are fixed per prayer, so without the Imsak row the list starts at id "2".
                mmap.put(KEY_ID, "2"); //GENI ID
                mmap.put(KEY_TITLE, txtsubuh); //GENI TITLE
                mmap.put(KEY_DURATION, waktuSubuhContent +" "+waktuSubuhAMPM); //GENI DURATION

                // Icon "1" when azan is on for this prayer, "2" when it is off.
                if (azansubuhUpdates){
                    mmap.put(KEY_GAMBAR, "1");

                } else {
                    mmap.put(KEY_GAMBAR, "2");

                }

                mmap.put(KEY_HIGHLIGHT, statusSubuh);

                prayerList.add(mmap);
                HashMap<String, String> amap = new HashMap<String, String>();

                amap.put(KEY_ID, "3"); //GENI ID
                // The sunrise row has no azan switch and is never highlighted.
                amap.put(KEY_TITLE, txtterbit); //GENI TITLE
                amap.put(KEY_DURATION, waktuSyurukContent +" "+waktuSyurukAMPM); //GENI DURATION
                amap.put(KEY_GAMBAR, "3");
                amap.put(KEY_HIGHLIGHT, "0");

                prayerList.add(amap);
                HashMap<String, String> bmap = new HashMap<String, String>();

                bmap.put(KEY_ID, "4"); //GENI ID
                bmap.put(KEY_TITLE, txtzohor); //GENI TITLE
                bmap.put(KEY_DURATION, waktuZohorContent +" "+waktuZohorAMPM); //GENI DURATION

                if (azanzohorUpdates){

                    bmap.put(KEY_GAMBAR, "1");
                } else {

                    bmap.put(KEY_GAMBAR, "2");
                }

                bmap.put(KEY_HIGHLIGHT, statusZohor);
                prayerList.add(bmap);
                HashMap<String, String> cmap = new HashMap<String, String>();

                cmap.put(KEY_ID, "5"); //GENI ID
                cmap.put(KEY_TITLE, txtasar); //GENI TITLE
                cmap.put(KEY_DURATION, waktuAsarContent +" "+waktuAsarAMPM); //GENI DURATION
                if (azanasarUpdates){

                    cmap.put(KEY_GAMBAR, "1");
                } else {

                    cmap.put(KEY_GAMBAR, "2");
                }
                cmap.put(KEY_HIGHLIGHT, statusAsar);
                prayerList.add(cmap);
                HashMap<String, String> dmap = new HashMap<String, String>();

                dmap.put(KEY_ID, "6"); //GENI ID
                dmap.put(KEY_TITLE, txtmaghrib); //GENI TITLE
                dmap.put(KEY_DURATION, waktuMaghribContent +" "+waktuMaghribAMPM); //GENI DURATION

                if (azanmaghribUpdates){
                    dmap.put(KEY_GAMBAR, "1");

                } else {

                    dmap.put(KEY_GAMBAR, "2");
                }
                dmap.put(KEY_HIGHLIGHT, statusMaghrib);
                prayerList.add(dmap);
                // The Isyak row is always last. The row order is fixed: Imsak (optional), Subuh,
                // sunrise, Zohor, Asar, Maghrib, Isyak.
                HashMap<String, String> emap = new HashMap<String, String>();

                emap.put(KEY_ID, "7"); //GENI ID
                emap.put(KEY_TITLE, txtisyak); //GENI TITLE
                emap.put(KEY_DURATION, waktuIsyakContent +" "+waktuIsyakAMPM); //GENI DURATION
                if (azanisyakUpdates){
                    emap.put(KEY_GAMBAR, "1");

                } else {

                    emap.put(KEY_GAMBAR, "2");
                }

                emap.put(KEY_HIGHLIGHT, statusIsyak);
                prayerList.add(emap);

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // The dialog is dismissed before the adapter is built, so it closes even if
                // building fails.
                dismissProgressDialog_a();
                // Getting adapter by passing the prayer list

                try {
                    // Any exception while creating or setting the adapter is printed, and the list
                    // keeps its previous adapter.
                    adapter = new LazyAdapterPrayer(getActivity(), prayerList);
                    list.setAdapter(adapter);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
        ast.execute();


    }

    /**
     * Builds a reverse-geocoding query, passing the base through ServerSetting.url. Coordinates
     * use Java's default double text, so 3.139 and 101.6869 give latlng=3.139,101.6869.
     */
    private String getUrl(double mLatitude, double mLongitude) {
        StringBuilder googlePlacesUrl = new StringBuilder(ServerSetting.url("http://maps.google.com/maps/api/geocode/json?"));
        googlePlacesUrl.append("latlng=" + mLatitude + "," + mLongitude);
        googlePlacesUrl.append("&sensor=true");

        Log.e("GUNA", "googlePlacesUrl " + googlePlacesUrl);

        return (googlePlacesUrl.toString());
    }

    /**
     * Shows the update dialog only when the stored version flag is "1". Both buttons set the flag
     * back to "0", so the dialog appears once per time the flag is set.
     */
    private void getAlert (){

        KodDatabaseHandler db = new KodDatabaseHandler(getActivity());
        String dataVersion = db.getVersion();
        db.close();
        // getVersion must not return null, as equals is called on the result.
        if (dataVersion.equals("1")){
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setTitle("New Update Available");
            WebView wv = new WebView(getActivity());
            wv.loadUrl("file:///android_asset/newversi.html");
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);

                    return true;
                }
            });

            alert.setView(wv);
            alert.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Each button opens its own handler because the outer one was closed right
                    // after reading.
                    KodDatabaseHandler db = new KodDatabaseHandler(getActivity());
                    db.updateVersion ("0");
                    db.close();

                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.caldano.prayertimes"));
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK|
                            Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    startActivity(marketIntent);

                }

            });

            alert.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {

                            KodDatabaseHandler db = new KodDatabaseHandler(getActivity());
                            db.updateVersion("0");
                            db.close();

                            dialog.cancel();
                        }
                    });

            alert.show();

        }

    }


    /**
     * Creates pDialog_update only when the field is null and otherwise reuses it. It cannot be
     * cancelled by the user, so only dismissProgressDialog or UpdateLoc closes it.
     */
    private void showProgressDialog() {
        if (pDialog_update == null) {
            pDialog_update = new ProgressDialog(getActivity());
            pDialog_update.setMessage("Loading... ");
            pDialog_update.setIndeterminate(false);
            pDialog_update.setCancelable(false);
        }
        pDialog_update.show();//show dialog
    }

    /**
     * Creates pDialog only when the field is null, so a dialog already assigned to the field, for
     * example by GetProductDetails, is shown again rather than replaced.
     */
    private void showProgressDialog_a() {

        if (pDialog == null) {

            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading... ");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }
        pDialog.show();//show dialog

    }

    /**
     * Dismisses only a dialog that exists and is showing, so repeated calls are harmless.
     */
    private void dismissProgressDialog() {
        if (pDialog_update != null && pDialog_update.isShowing()) {
            pDialog_update.dismiss();//dismiss dialog
        }
    }


    private void dismissProgressDialog_a() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();//dismiss dialog
        }
    }



    /**
     * Closes pDialog_update before the fragment goes away so no dialog stays tied to a finished
     * window. pDialog is not dismissed here.
     */
    @Override
    public void onDestroy() {

        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Works like getAlert, except the flag is reset after the dialog is built, whichever button is
     * later chosen.
     */
    public void version() {

        KodDatabaseHandler db = new KodDatabaseHandler(getActivity());
        String dataVersion = db.getVersion();
        db.close();
        if (dataVersion.equals("1")){
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setTitle("New Update Available");
            WebView wv = new WebView(getActivity());
            wv.loadUrl("file:///android_asset/newversi.html");
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);

                    return true;
                }
            });

            alert.setView(wv);
            alert.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.caldano.prayertimes"));
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK|
                            Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    startActivity(marketIntent);

                }

            });

            alert.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.cancel();
                        }
                    });

            alert.show();

        }

        // Runs whether or not the dialog was shown, so the flag is always "0" after this method.
        db.updateVersion("0");
        db.close();
    }

    /**
     * Runs after the missing-data dialog. onPreExecute shows a blocking dialog and picks
     * KodKawasan from the calculation mode. doInBackground returns an empty response, and
     * onPostExecute closes the dialog and rebuilds today's screen.
     */
    class GetProductDetails extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();

            // A new dialog is assigned to the shared pDialog field, replacing any dialog the list
            // task left there.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Your data is being updated. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

            SPA = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String strKod = SPA.getString("downloadTypeZon", "NA");
            String strKodIndo = SPA.getString("downloadTypeIndo", "NA");
            String bukanJakim = SPA.getString("calculationKey", "1");

            // Mode "1" takes the zone code and mode "9" the Indonesian code. Every other mode gets
            // a fixed default code.
            if (bukanJakim.equals("1")) {
                KodKawasan = strKod;
            } else if (bukanJakim.equals("9")) {
                KodKawasan = strKodIndo;
            } else {
                KodKawasan = "JHR01";
            }


        }

        @Override
        protected String doInBackground(String... urls) {
            String response = "";


            return response;
        }

        protected void onPostExecute(String file_url) {

            pDialog.dismiss();

            // Rebuilds for today, rereading the timetable and settings.
            processUtama(0);

        }

    }

    /**
     * Finds a display name for the device position in the computed modes. Offline or without a fix
     * it shows coordinates. Online it queues a Volley reverse-geocode request whose listener runs
     * on the main thread after this task has ended. The text is therefore set twice: first by
     * onPostExecute, then by the response.
     */
    class UpdateLoc extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();

            pDialog_update = new ProgressDialog(getActivity());
            pDialog_update.setMessage("Loading...");
            pDialog_update.setIndeterminate(false);
            pDialog_update.setCancelable(false);
            pDialog_update.show();
            // The tracker is created on the main thread before the background read.
            gps = new GPSTracker(getActivity());

        }

        @Override
        protected String doInBackground(String... urls) {

            // Without a fix the else branch formats latitude and longitude as they stand, which
            // may be values from an earlier call or 0.0.
            if (gps.canGetLocation()) {

                latitude = gps.getLatitude();
                longitude = gps.getLongitude();

                String status = NetworkUtil.getConnectivityStatusString(getActivity());
                if (!(status == "1" || status == "2") ){

                    // Example result: "Lat : 3.1 Lon : 101.7".
                    _Location = "Lat : "  +latitude+ " Lon : " +longitude;

                    Log.d("KIBLAT", "UpdateLoc Your Location is 1 - Lokasi: " +  _Location + " Lat " +latitude+ " Long: " + longitude);

                }
                else {

                    // The request is only queued; doInBackground does not wait for it.
                    JsonObjectRequest jsObjRequest = new JsonObjectRequest
                            (Request.Method.GET, getUrl(latitude,longitude), null, new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {

                                    try {
                                        // Reads the first result's address components. An empty
                                        // results array makes getJSONObject(0) throw
                                        // JSONException, which is caught, and the text is left
                                        // unchanged.
                                        JSONArray addrComp = ((JSONArray) response.get("results")).getJSONObject(0).getJSONArray("address_components");
                                        // The loop does not use i to pick a result; it repeats the
                                        // scan of the first result's components once per result.
                                        for (int i=0; i < ((JSONArray) response.get("results")).length(); i++)
                                        {
                                            for (int j = 0; j < addrComp.length(); j++)
                                            {

                                                // A component counts when its first type is
                                                // "locality". The last match wins, and with no match
                                                // _Location keeps its earlier value.
                                                if (((JSONArray) ((JSONObject) addrComp.get(j)).get("types")).getString(0).compareTo("locality") == 0)
                                                {
                                                    _Location = ((JSONObject) addrComp.get(j)).getString("long_name");
                                                    Log.e("address", "political " + _Location);

                                                }
                                            }
                                        }
                                        // Touches views directly, which relies on Volley
                                        // delivering responses on the main thread.
                                        txtLocation.setText(_Location);
                                        dataShare=_Location;
                                        // Share to other Fragment
                                        Kongsi.setWaktuSubuh(waktuSubuh);
                                        Kongsi.setWaktuZohor(waktuZohor);
                                        Kongsi.setWaktuAsar(waktuAsar);
                                        Kongsi.setWaktuMaghrib(waktuMaghrib);
                                        Kongsi.setWaktuIsyak(waktuIsyak);
                                        Kongsi.setMethodLokasi(dataShare);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {

                                // A failed request does nothing, so txtLocation keeps the text set
                                // by onPostExecute.
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            });

                    // Access the RequestQueue through your singleton class.
                    AppController.getInstance().addToRequestQueue(jsObjRequest);
                }

            }
            else {

                _Location = "Lat : "  +latitude+ " Lon : " +longitude;
                Log.d("KIBLAT", "UpdateLoc Your Location is 2 - Lokasi: " +  _Location + " Lat " +latitude+ " Long: " + longitude);
            }

            Log.e("RABU", "_Location "+_Location );
            // In the online branch this is the value from before the request, null on the first
            // run, because the response has not arrived yet.
            return _Location;

        }

        protected void onPostExecute(String file_url) {

            Log.e("SELASA", "_Location "+_Location );
            // Closes the dialog opened in onPreExecute before the place name is shown.
            pDialog_update.dismiss();

            txtLocation.setText(_Location);

        }

    }



    // get Permission Location untuk Android 6.0
    public boolean checkLocationPermission(){

        // Returns true only when fine location is already granted. Otherwise it starts the system
        // request, answered later through the activity with MY_PERMISSIONS_REQUEST_LOCATION, and
        // returns false at once. Both rationale branches send the same request.
        Log.e("KKL", "checkLocationPermission");

        boolean flagTimer = false;

        if (ContextCompat.checkSelfPermission(getActivity(),android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e("KKL", "checkLocationPermission // Asking user if explanation is needed");
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION)) {

                //This is called if user has denied the permission before
                //In this case I am just asking the permission again
                Log.e("KKL", "checkLocationPermission //Prompt the user once explanation has been shown");

                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);


            } else {

                // No explanation needed, we can request the permission.
                Log.e("KKL", "checkLocationPermission No explanation needed, we can request the permission.");

                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);

            }
            flagTimer = false;
            Log.e("KKL", "checkLocationPermission return false");
        } else {
            flagTimer = true;
            Log.e("KKL", "checkLocationPermission return true");
        }
        return flagTimer;
    }


}
