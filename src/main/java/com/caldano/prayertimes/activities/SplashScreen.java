/*
 * Startup activity that records a once-per-day advert flag in a local table, then either walks the
 * user through location-choice dialogs or goes straight to a background load before opening
 * MainActivity. onCreate picks the path: if stored rows exist and a zone preference is set, it
 * runs firstLoad; otherwise it seeds default codes and shows mainAlert. The dialogs write
 * SharedPreferences keys (calculationKey, downloadType, downloadTypeZon, downloadTypeIndo,
 * downloadTypeIndoKota). Every final choice ends by starting firstLoad, either directly or after
 * UpdateLoc. firstLoad seeds default rows when the table is empty, then after two seconds finishes
 * this activity, starts MainActivity and loads an interstitial only when the stored flag is "2".
 */
package com.caldano.prayertimes.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.caldano.prayertimes.R;
import com.caldano.prayertimes.db.CountryCalculation;
import com.caldano.prayertimes.db.JSONParser2;
import com.caldano.prayertimes.db.KodDatabaseHandler;
import com.caldano.prayertimes.fragments.ConnectionDetector;
import com.caldano.prayertimes.fragments.GPSTracker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONObject;

/**
 * The fields are shared between the dialog callbacks, run on the UI thread, and the two AsyncTask
 * subclasses, whose doInBackground runs on a worker thread; the location fields are written only
 * inside UpdateLoc.
 */
public class SplashScreen extends Activity {


    private InterstitialAd interstitialAd;

    private Timer waitTimer;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Created in UpdateLoc.onPreExecute on the UI thread and then read from doInBackground, so it
     * must be set before that task's background step runs.
     */
    GPSTracker gps;
    /**
     * When no location can be read, latitude and longitude keep their last values, which are 0.0
     * if they were never set, and _Location is built from them.
     */
    double latitude;
    double longitude;
    String _Location;
    String _LocationCountry;
    /**
     * Each progress dialog belongs to one task: it is created in that task's onPreExecute and
     * dismissed in its onPostExecute.
     */
    private ProgressDialog pDialog;
    private ProgressDialog pDialog_update;
    private static final String TAG = "SplashScreen";
    /**
     * Read by the ad listener; while it is false, an interstitial is shown as soon as it finishes
     * loading.
     */
    private boolean interstitialCanceled = false;

    /**
     * Created and given its listener in onCreate, but loaded only from firstLoad's delayed
     * runnable, after MainActivity has been started.
     */
    private InterstitialAd interstitial;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    String m_versi;
    private AsyncTask<Void, Void, Void> mRegisterTask;

    JSONParser2 jsonParser = new JSONParser2();

    private static final String url_product_detials = "http://203.0.113.1/versi/version_addin.php";

    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_PRODUCT = "product";
    private static final String TAG_VERSI = "versi";

    JSONObject json;

    int success;
    int foo, k;
    String value;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);
        // Make sure AsyncTask is loaded on the main thread
        try {
            // Loading the class here forces AsyncTask's static setup to happen on the main thread,
            // so its result callbacks are bound to the main looper even if a task is first created
            // elsewhere. Any Throwable is ignored so startup continues.
            Class.forName("android.os.AsyncTask");
        } catch(Throwable ignore) {}

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AD_UNIT_ID);

        // A loaded ad is shown immediately from the listener; a failed load does nothing, so the
        // app carries on without an ad.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if(!interstitialCanceled){
                    interstitial.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });

        // With readAgain set to true, the defaults from the preferences XML are applied on every
        // launch, but only to keys that have no value yet, so stored user choices are kept.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, true);

        Date date  = new Date();
        // The date string is compared as plain text, so one value in this pattern identifies one
        // calendar day in the device's local time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String sdf_a = sdf.format(date);

        final KodDatabaseHandler db = new KodDatabaseHandler(getApplicationContext());
        // These steps keep the flag that firstLoad checks: the first launch ever inserts "2" with
        // today's date. A later launch on the same day sets it to "1". A launch on a new day
        // stores the new date and resets it to "2". As a result, only the first launch of each day
        // asks for an ad.
        int countInterstitial = db.getRowCountInterstitial();
        if (countInterstitial == 0){
            db.addInterstitial("2",sdf_a);
        }
        else{
            String date_from_db = db.getInterstitialDate();
            if(date_from_db.equals(sdf_a)){ //if date from db equal with current date
                db.updateInterstitial("1");
            }
            else{
                db.updateInterstitialDate(sdf_a);
                db.updateInterstitial("2");
            }
        }

        // A row count above zero means firstLoad has seeded the table on an earlier run, so this
        // user is treated as returning.
        int count = db.getRowCount();
        if (count > 0) {
            SharedPreferences SPA = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            final String strKodZon = SPA.getString("downloadTypeZon", "NA");
            final String strKodIndoKota = SPA.getString("downloadTypeIndoKota", "NA");

            // Both zone keys still at "NA" means no Malaysian zone or Indonesian city has been
            // saved, even though rows exist, so the defaults are seeded and the user is asked
            // again.
            if (strKodZon.equals("NA") && strKodIndoKota.equals("NA")) {
                final SharedPreferences mypref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                final SharedPreferences.Editor prefsEditr = mypref.edit();
                // Seeding the codes before the dialogs gives the later list lookups a valid key.
                // For example, choosing ID023 in IndonesiaState leaves downloadTypeIndo at "PRO6",
                // so IndonesiaKota shows the DkiJakarta list. The seeded downloadTypeZon also
                // keeps later launches out of this branch once rows exist.
                prefsEditr.putString("downloadType", "N17");
                prefsEditr.putString("downloadTypeZon", "SGR01");
                prefsEditr.putString("downloadTypeIndo", "PRO6");
                prefsEditr.putString("downloadTypeIndoKota", "IND58");
                prefsEditr.commit();
                mainAlert();
            }

            else{
                // A returning user with a saved zone skips every dialog and goes straight to the
                // load-and-open step.
                new firstLoad().execute();
            }


        } else {


            // With an empty table, the same defaults are seeded and the dialog chain starts.
            // firstLoad adds the rows that let the next launch take the other branch.
            final SharedPreferences mypref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            final SharedPreferences.Editor prefsEditr = mypref.edit();
            prefsEditr.putString("downloadType", "N17");
            prefsEditr.putString("downloadTypeZon", "SGR01");
            prefsEditr.putString("downloadTypeIndo", "PRO6");
            prefsEditr.putString("downloadTypeIndoKota", "IND58");
            prefsEditr.commit();
            mainAlert();

        }

    }

    /**
     * CountryArray supplies the labels and CountryValues the codes. The two are matched by index,
     * so both resources must have the same length and order. The dialog cannot be cancelled, so
     * one item has to be picked.
     */
    public void mainAlert() {
        final String[] subjects = getResources().getStringArray(R.array.CountryArray);
        final String[] subjectsa = getResources().getStringArray(R.array.CountryValues);

        final SharedPreferences mypref = PreferenceManager.getDefaultSharedPreferences(this);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Please select");
        builder.setCancelable(false);

        builder.setItems(subjects, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                // Code "1" stores calculationKey "1" and moves to the state list. Code "2" writes
                // no key here and leaves it to UpdateLoc's location lookup. Any other code stores
                // "9" and moves to the Indonesian provinces.
                if (subjectsa[item].equals("1")) {

                    SharedPreferences.Editor prefsEditr = mypref.edit();
                    prefsEditr.putString("calculationKey", "1");
                    prefsEditr.commit();

                    localState();
                } else if (subjectsa[item].equals("2")) {
                    othersState();
                } else {
                    SharedPreferences.Editor prefsEditr = mypref.edit();
                    prefsEditr.putString("calculationKey", "9");
                    prefsEditr.commit();
                    IndonesiaState();
                }

            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The state code picked here is committed to downloadType before malaysiaZon runs, because
     * malaysiaZon reads that key to choose which zone list to show.
     */
    public void localState() {
        final String[] subjects = getResources().getStringArray(R.array.NegeriArray);
        final String[] subjectsa = getResources().getStringArray(R.array.NegeriValues);

        final SharedPreferences mypref = PreferenceManager.getDefaultSharedPreferences(this);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select your location");
        builder.setCancelable(false);

        builder.setItems(subjects, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                SharedPreferences.Editor prefsEditr = mypref.edit();
                prefsEditr.putString("downloadType", subjectsa[item]);
                prefsEditr.commit();

                malaysiaZon();
            }
        });

        // Back reopens the country choice; any calculationKey already written stays until another
        // choice overwrites it.
        builder.setNeutralButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mainAlert();
            }
        });

        builder.create().show();
    }

    public void IndonesiaState() {
        final String[] subjects = getResources().getStringArray(R.array.listArrayPropinsiIndonesia);
        final String[] subjectsa = getResources().getStringArray(R.array.listValuesPropinsiIndonesia);

        final SharedPreferences mypref = PreferenceManager.getDefaultSharedPreferences(this);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select your location");
        builder.setCancelable(false);

        // ID023 stores calculationKey "5" and leaves downloadTypeIndo unchanged, so IndonesiaKota
        // lists the cities of whatever province was stored before. Any other province stores "9"
        // and its own code.
        builder.setItems(subjects, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                if (subjectsa[item].equals("ID023")){

                    SharedPreferences.Editor prefsEditrIn = mypref.edit();
                    prefsEditrIn.putString("calculationKey", "5");
                    prefsEditrIn.commit();
                }
                else {
                    SharedPreferences.Editor prefsEditrM = mypref.edit();
                    prefsEditrM.putString("calculationKey", "9");
                    prefsEditrM.commit();

                    // Two editors are used, and each commit is a separate synchronous write.
                    SharedPreferences.Editor prefsEditr = mypref.edit();
                    prefsEditr.putString("downloadTypeIndo", subjectsa[item]);
                    prefsEditr.commit();
                }

                IndonesiaKota();
            }
        });

        builder.setNeutralButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mainAlert();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Stores the "NNN" marker row through the handler, then lets UpdateLoc find the location.
     * UpdateLoc always continues into firstLoad when it ends.
     */
    public void othersState() {

        final KodDatabaseHandler db = new KodDatabaseHandler(getApplicationContext());
        db.addUpdateWaktuSolat("NNN","0");
        new UpdateLoc().execute();


    }

    /**
     * The status flag picks the success or failure icon. The OK button has an empty handler, so
     * pressing it only closes the dialog.
     */
    public void showAlertDialog(Context context, String title, String message,
                                Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        alertDialog.setTitle(title);

        alertDialog.setMessage(message);

        alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);

        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialog.show();
    }

    /**
     * Maps the stored province code (PRO1 to PRO34) to a matching pair of label and value arrays.
     * Any other code, including "NA", falls back to the Yogyakarta lists.
     */
    public void IndonesiaKota() {

        final SharedPreferences mypref = PreferenceManager.getDefaultSharedPreferences(this);
        final String strKodIndo = mypref.getString("downloadTypeIndo", "NA");

        String[] subjects;
        String[] subjectsa;


        if (strKodIndo.equals("PRO1")) {
            subjects = getResources().getStringArray(R.array.AchehArray);
            subjectsa = getResources().getStringArray(R.array.AchehValues);
        } else if (strKodIndo.equals("PRO2")) {
            subjects = getResources().getStringArray(R.array.BaliArray);
            subjectsa = getResources().getStringArray(R.array.BaliValues);
        } else if (strKodIndo.equals("PRO3")) {
            subjects = getResources().getStringArray(R.array.BangkaBelitungArray);
            subjectsa = getResources().getStringArray(R.array.BangkaBelitungValues);
        } else if (strKodIndo.equals("PRO4")) {
            subjects = getResources().getStringArray(R.array.BantenArray);
            subjectsa = getResources().getStringArray(R.array.BantenValues);
        } else if (strKodIndo.equals("PRO5")) {
            subjects = getResources().getStringArray(R.array.BengkuluArray);
            subjectsa = getResources().getStringArray(R.array.BengkuluValues);
        } else if (strKodIndo.equals("PRO6")) {
            subjects = getResources().getStringArray(R.array.DkiJakartaArray);
            subjectsa = getResources().getStringArray(R.array.DkiJakartaValues);
        } else if (strKodIndo.equals("PRO7")) {
            subjects = getResources().getStringArray(R.array.GorontaloArray);
            subjectsa = getResources().getStringArray(R.array.GorontaloValues);
        } else if (strKodIndo.equals("PRO8")) {
            subjects = getResources().getStringArray(R.array.JambiArray);
            subjectsa = getResources().getStringArray(R.array.JambiValues);
        } else if (strKodIndo.equals("PRO9")) {
            subjects = getResources().getStringArray(R.array.JawaBaratArray);
            subjectsa = getResources().getStringArray(R.array.JawaBaratValues);
        } else if (strKodIndo.equals("PRO10")) {
            subjects = getResources().getStringArray(R.array.JawaTengahArray);
            subjectsa = getResources().getStringArray(R.array.JawaTengahValues);
        } else if (strKodIndo.equals("PRO11")) {
            subjects = getResources().getStringArray(R.array.JawaTimurArray);
            subjectsa = getResources().getStringArray(R.array.JawaTimurValues);
        } else if (strKodIndo.equals("PRO12")) {
            subjects = getResources().getStringArray(R.array.KalimantanBaratArray);
            subjectsa = getResources().getStringArray(R.array.KalimantanBaratValues);
        } else if (strKodIndo.equals("PRO13")) {
            subjects = getResources().getStringArray(R.array.KalimantanSelatanArray);
            subjectsa = getResources().getStringArray(R.array.KalimantanSelatanValues);
        } else if (strKodIndo.equals("PRO14")) {
            subjects = getResources().getStringArray(R.array.KalimantanTengahArray);
            subjectsa = getResources().getStringArray(R.array.KalimantanTengahValues);
        } else if (strKodIndo.equals("PRO15")) {
            subjects = getResources().getStringArray(R.array.KalimantanTimurArray);
            subjectsa = getResources().getStringArray(R.array.KalimantanTimurValues);
        } else if (strKodIndo.equals("PRO16")) {
            subjects = getResources().getStringArray(R.array.KalimantanUtaraArray);
            subjectsa = getResources().getStringArray(R.array.KalimantanUtaraValues);
        } else if (strKodIndo.equals("PRO17")) {
            subjects = getResources().getStringArray(R.array.KepulauanRiauArray);
            subjectsa = getResources().getStringArray(R.array.KepulauanRiauValues);
        } else if (strKodIndo.equals("PRO18")) {
            subjects = getResources().getStringArray(R.array.LampungArray);
            subjectsa = getResources().getStringArray(R.array.LampungValues);
        } else if (strKodIndo.equals("PRO19")) {
            subjects = getResources().getStringArray(R.array.MalukuArray);
            subjectsa = getResources().getStringArray(R.array.MalukuValues);
        } else if (strKodIndo.equals("PRO20")) {
            subjects = getResources().getStringArray(R.array.MalukuUtaraArray);
            subjectsa = getResources().getStringArray(R.array.MalukuUtaraValues);
        } else if (strKodIndo.equals("PRO21")) {
            subjects = getResources().getStringArray(R.array.NtbArray);
            subjectsa = getResources().getStringArray(R.array.NtbValues);
        } else if (strKodIndo.equals("PRO22")) {
            subjects = getResources().getStringArray(R.array.NttArray);
            subjectsa = getResources().getStringArray(R.array.NttValues);
        } else if (strKodIndo.equals("PRO23")) {
            subjects = getResources().getStringArray(R.array.PapuaArray);
            subjectsa = getResources().getStringArray(R.array.PapuaValues);
        } else if (strKodIndo.equals("PRO24")) {
            subjects = getResources().getStringArray(R.array.PapuaBaratArray);
            subjectsa = getResources().getStringArray(R.array.PapuaBaratValues);
        } else if (strKodIndo.equals("PRO25")) {
            subjects = getResources().getStringArray(R.array.RiauArray);
            subjectsa = getResources().getStringArray(R.array.RiauValues);
        } else if (strKodIndo.equals("PRO26")) {
            subjects = getResources().getStringArray(R.array.SulawesiBaratArray);
            subjectsa = getResources().getStringArray(R.array.SulawesiBaratValues);
        } else if (strKodIndo.equals("PRO27")) {
            subjects = getResources().getStringArray(R.array.SulawesiSelatanArray);
            subjectsa = getResources().getStringArray(R.array.SulawesiSelatanValues);
        } else if (strKodIndo.equals("PRO28")) {
            subjects = getResources().getStringArray(R.array.SulawesiTengahArray);
            subjectsa = getResources().getStringArray(R.array.SulawesiTengahValues);
        } else if (strKodIndo.equals("PRO29")) {
            subjects = getResources().getStringArray(R.array.SulawesiTenggaraArray);
            subjectsa = getResources().getStringArray(R.array.SulawesiTenggaraValues);
        } else if (strKodIndo.equals("PRO30")) {
            subjects = getResources().getStringArray(R.array.SulawesiUtaraArray);
            subjectsa = getResources().getStringArray(R.array.SulawesiUtaraValues);
        } else if (strKodIndo.equals("PRO31")) {
            subjects = getResources().getStringArray(R.array.SumateraBaratArray);
            subjectsa = getResources().getStringArray(R.array.SumateraBaratValues);
        } else if (strKodIndo.equals("PRO32")) {
            subjects = getResources().getStringArray(R.array.SumateraSelatanArray);
            subjectsa = getResources().getStringArray(R.array.SumateraSelatanValues);
        } else if (strKodIndo.equals("PRO33")) {
            subjects = getResources().getStringArray(R.array.SumateraUtaraArray);
            subjectsa = getResources().getStringArray(R.array.SumateraUtaraValues);
        } else if (strKodIndo.equals("PRO34")) {
            subjects = getResources().getStringArray(R.array.YogyakartaArray);
            subjectsa = getResources().getStringArray(R.array.YogyakartaValues);
        }
        else{
            subjects = getResources().getStringArray(R.array.YogyakartaArray);
            subjectsa = getResources().getStringArray(R.array.YogyakartaValues);
        }


        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select your location");
        builder.setCancelable(false);

        // subjectsa is assigned in several branches, so it is not effectively final and cannot be
        // captured by the anonymous listener. This final copy is what the click handler indexes.
        final String[] ss = subjectsa;

        builder.setItems(subjects, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                SharedPreferences.Editor prefsEditr = mypref.edit();
                // The city code is indexed by the clicked position, so each values array must line
                // up with its labels array.
                prefsEditr.putString("downloadTypeIndoKota", ss[item]);
                prefsEditr.commit();

                final KodDatabaseHandler db = new KodDatabaseHandler(getApplicationContext());
                // The Indonesian path always passes the "NNN" marker to addUpdateWaktuSolat,
                // whereas the Malaysian path passes the chosen zone code.
                db.addUpdateWaktuSolat("NNN","0");
                new firstLoad().execute();

            }
        });

        // Back returns to the province list, which may write a different downloadTypeIndo before
        // this list is rebuilt from it.
        builder.setNeutralButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                IndonesiaState();
            }
        });

        builder.create().show();


    }


    /**
     * Maps the stored state code N1 to N18 to a pair of zone label and value arrays. An unknown
     * code, such as "NA", falls back to the Kelantan lists. The default "N17" selects Selangor.
     */
    public void malaysiaZon() {

        final SharedPreferences mypref = PreferenceManager.getDefaultSharedPreferences(this);
        final String strKod = mypref.getString("downloadType", "NA");

        String[] subjects;
        String[] subjectsa;

        if (strKod.equals("N1")) {
            subjects = getResources().getStringArray(R.array.SingaporeArray);
            subjectsa = getResources().getStringArray(R.array.SingaporeValues);
        } else if (strKod.equals("N2")) {
            subjects = getResources().getStringArray(R.array.BruneiArray);
            subjectsa = getResources().getStringArray(R.array.BruneiValues);
        } else if (strKod.equals("N3")) {
            subjects = getResources().getStringArray(R.array.JohorArray);
            subjectsa = getResources().getStringArray(R.array.JohorValues);
        } else if (strKod.equals("N4")) {
            subjects = getResources().getStringArray(R.array.KedahArray);
            subjectsa = getResources().getStringArray(R.array.KedahValues);
        } else if (strKod.equals("N5")) {
            subjects = getResources().getStringArray(R.array.KelantanArray);
            subjectsa = getResources().getStringArray(R.array.KelantanValues);
        } else if (strKod.equals("N6")) {
            subjects = getResources().getStringArray(R.array.KualaLumpurArray);
            subjectsa = getResources().getStringArray(R.array.KualaLumpurValues);
        } else if (strKod.equals("N7")) {
            subjects = getResources().getStringArray(R.array.LabuanArray);
            subjectsa = getResources().getStringArray(R.array.LabuanValues);
        } else if (strKod.equals("N8")) {
            subjects = getResources().getStringArray(R.array.MelakaArray);
            subjectsa = getResources().getStringArray(R.array.MelakaValues);
        } else if (strKod.equals("N9")) {
            subjects = getResources().getStringArray(R.array.NegeriSembilanArray);
            subjectsa = getResources().getStringArray(R.array.NegeriSembilanValues);
        } else if (strKod.equals("N10")) {
            subjects = getResources().getStringArray(R.array.PahangArray);
            subjectsa = getResources().getStringArray(R.array.PahangValues);
        } else if (strKod.equals("N11")) {
            subjects = getResources().getStringArray(R.array.PerakArray);
            subjectsa = getResources().getStringArray(R.array.PerakValues);
        } else if (strKod.equals("N12")) {
            subjects = getResources().getStringArray(R.array.PerlisArray);
            subjectsa = getResources().getStringArray(R.array.PerlisValues);
        } else if (strKod.equals("N13")) {
            subjects = getResources().getStringArray(R.array.PulauPinangArray);
            subjectsa = getResources().getStringArray(R.array.PulauPinangValues);
        } else if (strKod.equals("N14")) {
            subjects = getResources().getStringArray(R.array.PutrajayaArray);
            subjectsa = getResources().getStringArray(R.array.PutrajayaValues);
        } else if (strKod.equals("N15")) {
            subjects = getResources().getStringArray(R.array.SabahArray);
            subjectsa = getResources().getStringArray(R.array.SabahValues);
        } else if (strKod.equals("N16")) {
            subjects = getResources().getStringArray(R.array.SarawakArray);
            subjectsa = getResources().getStringArray(R.array.SarawakValues);
        } else if (strKod.equals("N17")) {
            subjects = getResources().getStringArray(R.array.SelangorArray);
            subjectsa = getResources().getStringArray(R.array.SelangorValues);
        } else if (strKod.equals("N18")) {
            subjects = getResources().getStringArray(R.array.TerengganuArray);
            subjectsa = getResources().getStringArray(R.array.TerengganuValues);
        }
        else{
            subjects = getResources().getStringArray(R.array.KelantanArray);
            subjectsa = getResources().getStringArray(R.array.KelantanValues);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select your location");
        builder.setCancelable(false);

        final String[] ss = subjectsa;

        builder.setItems(subjects, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                SharedPreferences.Editor prefsEditr = mypref.edit();
                // The chosen zone is committed to downloadTypeZon, which onCreate later checks to
                // decide whether the dialogs are needed. The same code is passed to
                // addUpdateWaktuSolat.
                prefsEditr.putString("downloadTypeZon", ss[item]);
                prefsEditr.commit();

                final KodDatabaseHandler db = new KodDatabaseHandler(getApplicationContext());
                db.addUpdateWaktuSolat(ss[item], "0");
                new firstLoad().execute();

            }
        });

        // Back returns to the state list; the zone list is rebuilt from whatever downloadType that
        // list then stores.
        builder.setNeutralButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                localState();
            }
        });

        builder.create().show();

    }


    /**
     * Runs the location lookup off the UI thread behind a progress dialog that cannot be
     * cancelled. It then passes the device's country code to CountryCalculation, or falls back to
     * calculationKey "5" when no country can be found.
     */
    class UpdateLoc extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog_update = new ProgressDialog(SplashScreen.this);
            pDialog_update.setMessage("Getting your location");
            pDialog_update.setIndeterminate(false);
            pDialog_update.setCancelable(false);
            pDialog_update.show();
            // The tracker is built here, on the UI thread, before doInBackground asks it for a
            // location.
            gps = new GPSTracker(getApplicationContext());


        }

        @Override
        protected String doInBackground(String... args) {

            CountryCalculation cc = new CountryCalculation(getApplicationContext());

            if(gps.canGetLocation()) {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                if (geocoder != null ){
                    try {
                        // Only one address is requested, and only its ISO country code is used. If
                        // an empty list comes back, nothing is stored and _Location keeps its
                        // previous value, which is null on a first run.
                        List<Address> listAddresses = geocoder.getFromLocation(
                                latitude, longitude, 1);
                        if (listAddresses != null && listAddresses.size() > 0) {
                            _Location = listAddresses.get(0).getCountryCode();
                            cc.CountryCode(_Location);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        SharedPreferences mypref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor prefsEditr = mypref.edit();
                        prefsEditr.putString("calculationKey", "5");
                        prefsEditr.commit();

                        _Location = "Lat : " + latitude + " Lon : " + longitude;


                    }
                }
                else{
                    SharedPreferences mypref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor prefsEditr = mypref.edit();
                    prefsEditr.putString("calculationKey", "5");
                    prefsEditr.commit();

                    _Location = "Lat : " + latitude + " Lon : " + longitude;

                }

            } else{
                // can't get location

                SharedPreferences mypref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor prefsEditr = mypref.edit();
                prefsEditr.putString("calculationKey", "5");
                prefsEditr.commit();

                _Location = "Lat : " + latitude + " Lon : " + longitude;

            }


            return _Location;
        }

        /**
         * Runs on the UI thread. firstLoad starts whatever the lookup produced, so a location
         * failure still leads on to MainActivity.
         */
        protected void onPostExecute(String file_url) {
            pDialog_update.dismiss();
            new firstLoad().execute();

        }

    }

    /**
     * Shows a blocking progress dialog, seeds the first setting and user rows when the table is
     * empty, and then hands over to MainActivity.
     */
    class firstLoad extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SplashScreen.this);
            pDialog.setMessage("Your data is being updated. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            final KodDatabaseHandler db = new KodDatabaseHandler(getApplicationContext());

            int count = db.getRowCount();
            // Only an empty table is seeded, so the insert runs at most once while rows remain. A
            // returning user's run does no database work here.
            if (count <= 0) {
                db.addSetting("1");

                db.addUser("SINGAPORE", "SGP01", "Singapore");
            }


            return null;
        }

        /**
         * The Handler is created on the UI thread, so the runnable also runs there after the 2000
         * ms delay.
         */
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // finish only schedules this activity to close, so startActivity still runs
                    // from it. The ad request is then made while MainActivity is opening, and the
                    // listener shows the ad once it loads.
                    finish();
                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                    startActivity(intent);
                    final KodDatabaseHandler db = new KodDatabaseHandler(SplashScreen.this);
                    String iklan = db.getInterstitial();
                    // Only flag "2", which onCreate sets on the first launch of a day, triggers an
                    // ad load; "1" skips it.
                    if(iklan.equals("2")){
                        interstitial.loadAd(new AdRequest.Builder().build());
                    }
                }
            }, 2000);

        }
    }
}
