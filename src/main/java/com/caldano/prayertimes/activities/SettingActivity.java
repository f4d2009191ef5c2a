/*
 * Runs the app's settings screen: it wraps the preference list under an inflated toolbar, loads
 * the prefs_general preference XML, and fills each row's summary from its stored string value
 * through fixed if/else tables. The calculationKey value decides which rows of the waktu_solat
 * category are present: "1" shows the state and zone pickers, "9" the province and city pickers,
 * and any other value the juristic, latitude and six minute-offset rows. onCreate does this once
 * and then registers a SharedPreferences listener that repeats it on every stored change. When the
 * state or province key itself changes, the listener writes a default zone or city, swaps that
 * picker's list and calls show() on it. The fields strKod_asal and strKodIndo_asal carry the last
 * handled state and province between onCreate and the listener, and onBackPressed steps a counter
 * kept through KodDatabaseHandler before returning RESULT_OK.
 */
package com.caldano.prayertimes.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.caldano.prayertimes.R;
import com.caldano.prayertimes.db.KodDatabaseHandler;
import com.caldano.prayertimes.db.LokasiIndoFile;
import com.caldano.prayertimes.db.LokasiMalaysiaFIle;
import com.caldano.prayertimes.others.MyListPref;
import com.caldano.prayertimes.others.MyListPrefIndo;

/**
 * The annotation silences warnings for the deprecated PreferenceActivity calls used below
 * (addPreferencesFromResource, findPreference, getDrawable(int)). The class keeps references to
 * the rows it hides and shows, so that a row taken out of the category can be put back later.
 */
@SuppressWarnings("deprecation")
public class SettingActivity extends PreferenceActivity {

    /**
     * This category is the parent that every addPreference and removePreference call in onCreate
     * and in the listener goes through. The visibility rules for the three calculation modes live
     * entirely in those calls.
     */
    PreferenceCategory mCategory;
    /**
     * These four pickers are found while the whole hierarchy is still attached. Once a row is
     * removed from mCategory, findPreference no longer returns it, so these fields are the only
     * way to add it back when the calculation mode changes.
     */
    ListPreference negeriPref;
    ListPreference zonMalaysiaPref;
    ListPreference indoPref;
    ListPreference indoPrefKota;

    /**
     * These eight rows are shown only when calculationKey is neither "1" nor "9". Like the
     * location pickers, they are captured before any removal so that they can be re-added later.
     */
    ListPreference juristicPref;
    ListPreference latitudePref;
    ListPreference fajrPref;
    ListPreference sunrisePref;
    ListPreference dhuhrPref;
    ListPreference asrPref;
    ListPreference maghribPref;
    ListPreference isyaaPref;
    /**
     * The same instance must reach both registerOnSharedPreferenceChangeListener in onCreate and
     * unregisterOnSharedPreferenceChangeListener in onDestroy. Unregistering a different object
     * would leave the callback registered.
     */
    SharedPreferences.OnSharedPreferenceChangeListener listener;
    /**
     * attachToolBar assigns this field, and buildLegacyPreferences then reads it. It stays null
     * until prepareLayout has run.
     */
    private Toolbar mToolBar;
    private ProgressDialog pDialog;
    /**
     * This state code is read when the screen opens and follows each state change, so it is the
     * state whose zone is stored. The listener compares the current state against it to decide
     * whether to overwrite the stored zone.
     */
    String strKod_asal;
    /**
     * This province code is read at open and follows each province change. The listener compares
     * against it before overwriting the stored city.
     */
    String strKodIndo_asal;
    /**
     * These two fields are assigned in onCreate, but each calculation branch below declares locals
     * with the same names that shadow them. The summaries are therefore set on freshly looked-up
     * objects, which are the same rows found by the same keys.
     */
    ListPreference alertPref;
    ListPreference hijriPref;

    /**
     * The five reminder rows follow the same pattern. The fields are filled in onCreate, while the
     * branches set summaries through shadowing locals found by the same keys.
     */
    ListPreference reminderfajrPref, reminderdhuhrPref, reminderasrPref, remindermaghribPref, reminderishaaPref;
    ListPreference bahasaPref;
    Preference testIndo;

    /**
     * Builds the screen in a fixed order: layout first, then the XML, then the reads of stored
     * values, the choice of location lists, the summaries and the row visibility, and only then
     * the change listener. Reordering breaks it. findPreference returns null before the XML is
     * loaded, and a row removed before its field is captured can't be found again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come after super.onCreate, because PreferenceActivity installs its content
        // view there and attachToolBar re-parents that view. It must also come before
        // buildLegacyPreferences, which writes to mToolBar.
        prepareLayout();
        // Loads prefs_general into the hierarchy. Every findPreference below depends on this
        // having run.
        buildLegacyPreferences();
        // Every value is read as a String with a fallback. A key that was never written therefore
        // gets these defaults, and the summary tables below treat the defaults like stored values.
        SharedPreferences SPA = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The default "2" makes the language summary read "English" on a fresh install.
        String bahasaKey = SPA.getString("bahasaKey", "2");
        String bukanJakim = SPA.getString("calculationKey", "1");
        // The default "NA" matches no state or province code. The location chains below then fall
        // to their else branches. In the listener, any real code then differs from the stored one,
        // so the first pick writes a default zone or city.
        strKod_asal = SPA.getString("downloadType", "NA");
        strKodIndo_asal = SPA.getString("downloadTypeIndo", "NA");

        // The six minute offsets default to "0", which the plural rule below shows as "0 minute".
        String juricticKey = SPA.getString("juricticKey", "1");
        String latitudeKey = SPA.getString("latitudeKey", "1");
        String fajrKey = SPA.getString("fajrKey", "0");
        String sunriseKey = SPA.getString("sunriseKey", "0");
        String dhuhrKey = SPA.getString("dhuhrKey", "0");
        String asrKey = SPA.getString("asrKey", "0");
        String maghribKey = SPA.getString("maghribKey", "0");
        String ishaaKey = SPA.getString("ishaaKey", "0");
        String alertKey = SPA.getString("alertKey", "1");
        String hijriKey = SPA.getString("hijriKey", "0");
        String reminderfajrKey = SPA.getString("reminderfajrKey", "0");
        String reminderdhuhrKey = SPA.getString("reminderdhuhrKey", "0");
        String reminderasrKey = SPA.getString("reminderasrKey", "0");
        String remindermaghribKey = SPA.getString("remindermaghribKey", "0");
        String reminderisyaaKey = SPA.getString("reminderisyaaKey", "0");

        // All rows are found here while still attached, before any branch removes them from
        // mCategory.
        negeriPref = (ListPreference) findPreference("downloadType");
        zonMalaysiaPref = (ListPreference) findPreference("downloadTypeZon");
        indoPref = (ListPreference) findPreference("downloadTypeIndo");
        indoPrefKota = (ListPreference) findPreference("downloadTypeIndoKota");

        juristicPref = (ListPreference) findPreference("juricticKey");
        latitudePref = (ListPreference) findPreference("latitudeKey");
        fajrPref = (ListPreference) findPreference("fajrKey");
        sunrisePref = (ListPreference) findPreference("sunriseKey");
        dhuhrPref = (ListPreference) findPreference("dhuhrKey");
        asrPref = (ListPreference) findPreference("asrKey");
        maghribPref = (ListPreference) findPreference("maghribKey");
        isyaaPref = (ListPreference) findPreference("ishaaKey");
        // Looking up waktu_solat as a PreferenceCategory assumes the XML declares it with that
        // type. The cast fails otherwise.
        mCategory = (PreferenceCategory) findPreference("waktu_solat");
        alertPref = (ListPreference) findPreference("alertKey");
        hijriPref = (ListPreference) findPreference("hijriKey");
        reminderfajrPref = (ListPreference) findPreference("reminderfajrKey");
        reminderdhuhrPref = (ListPreference) findPreference("reminderdhuhrKey");
        reminderasrPref = (ListPreference) findPreference("reminderasrKey");
        remindermaghribPref = (ListPreference) findPreference("remindermaghribKey");
        reminderishaaPref = (ListPreference) findPreference("reminderishaaKey");
        KodDatabaseHandler db = new KodDatabaseHandler(this.getApplicationContext());

        db.getContact(strKod_asal);
        db.getContact(strKodIndo_asal);

        // These look up the same keys as zonMalaysiaPref and indoPrefKota, so they return the same
        // objects. Setting entries through them changes the rows the fields point to.
        ListPreference lokasiZon = (ListPreference) findPreference("downloadTypeZon");
        ListPreference lokasiZonIndo = (ListPreference) findPreference("downloadTypeIndoKota");
        // Every branch of the chain below overwrites both arrays, so these empty initial values
        // are never what reaches setEntries.
        CharSequence[] entriesI = new String[0];
        CharSequence[] entryValuesI = new String[0];
        // Picks the city list for the stored province code, PRO1 through PRO34, with one pair of
        // resource arrays per code. For example, "PRO6" loads DkiJakartaArray as labels and
        // DkiJakartaValues as stored values. Any other code, including the "NA" default, gets the
        // Yogyakarta pair, the same as PRO34.
        if (strKodIndo_asal.equals("PRO1")) {//Aceh
            entriesI = getResources().getStringArray(R.array.AchehArray);
            entryValuesI = getResources().getStringArray(R.array.AchehValues);
        } else if (strKodIndo_asal.equals("PRO2")) {//BAli
            entriesI = getResources().getStringArray(R.array.BaliArray);
            entryValuesI = getResources().getStringArray(R.array.BaliValues);
        } else if (strKodIndo_asal.equals("PRO3")) {//BangkaBelitung
            entriesI = getResources().getStringArray(R.array.BangkaBelitungArray);
            entryValuesI = getResources().getStringArray(R.array.BangkaBelitungValues);
        } else if (strKodIndo_asal.equals("PRO4")) {//Banten
            entriesI = getResources().getStringArray(R.array.BantenArray);
            entryValuesI = getResources().getStringArray(R.array.BantenValues);
        } else if (strKodIndo_asal.equals("PRO5")) {//Bengkulu
            entriesI = getResources().getStringArray(R.array.BengkuluArray);
            entryValuesI = getResources().getStringArray(R.array.BengkuluValues);
        } else if (strKodIndo_asal.equals("PRO6")) {//DkiJakarta
            entriesI = getResources().getStringArray(R.array.DkiJakartaArray);
            entryValuesI = getResources().getStringArray(R.array.DkiJakartaValues);
        } else if (strKodIndo_asal.equals("PRO7")) {//Gorontalo
            entriesI = getResources().getStringArray(R.array.GorontaloArray);
            entryValuesI = getResources().getStringArray(R.array.GorontaloValues);
        } else if (strKodIndo_asal.equals("PRO8")) {//Jambi
            entriesI = getResources().getStringArray(R.array.JambiArray);
            entryValuesI = getResources().getStringArray(R.array.JambiValues);
        } else if (strKodIndo_asal.equals("PRO9")) {//JawaBarat
            entriesI = getResources().getStringArray(R.array.JawaBaratArray);
            entryValuesI = getResources().getStringArray(R.array.JawaBaratValues);
        } else if (strKodIndo_asal.equals("PRO10")) {//JawaTengah
            entriesI = getResources().getStringArray(R.array.JawaTengahArray);
            entryValuesI = getResources().getStringArray(R.array.JawaTengahValues);
        } else if (strKodIndo_asal.equals("PRO11")) {//JawaTimur
            entriesI = getResources().getStringArray(R.array.JawaTimurArray);
            entryValuesI = getResources().getStringArray(R.array.JawaTimurValues);
        } else if (strKodIndo_asal.equals("PRO12")) {//KalimantanBarat
            entriesI = getResources().getStringArray(R.array.KalimantanBaratArray);
            entryValuesI = getResources().getStringArray(R.array.KalimantanBaratValues);
        } else if (strKodIndo_asal.equals("PRO13")) {//Kalimantan Selatan
            entriesI = getResources().getStringArray(R.array.KalimantanSelatanArray);
            entryValuesI = getResources().getStringArray(R.array.KalimantanSelatanValues);
        } else if (strKodIndo_asal.equals("PRO14")) {//Kalimantan Tengah
            entriesI = getResources().getStringArray(R.array.KalimantanTengahArray);
            entryValuesI = getResources().getStringArray(R.array.KalimantanTengahValues);
        } else if (strKodIndo_asal.equals("PRO15")) {//Kalimantan Timur
            entriesI = getResources().getStringArray(R.array.KalimantanTimurArray);
            entryValuesI = getResources().getStringArray(R.array.KalimantanTimurValues);
        } else if (strKodIndo_asal.equals("PRO16")) {//Kalimantan Utara
            entriesI = getResources().getStringArray(R.array.KalimantanUtaraArray);
            entryValuesI = getResources().getStringArray(R.array.KalimantanUtaraValues);
        } else if (strKodIndo_asal.equals("PRO17")) {//Kepulauan Riau
            entriesI = getResources().getStringArray(R.array.KepulauanRiauArray);
            entryValuesI = getResources().getStringArray(R.array.KepulauanRiauValues);
        } else if (strKodIndo_asal.equals("PRO18")) {//Lampung
            entriesI = getResources().getStringArray(R.array.LampungArray);
            entryValuesI = getResources().getStringArray(R.array.LampungValues);
        } else if (strKodIndo_asal.equals("PRO19")) {//Maluku
            entriesI = getResources().getStringArray(R.array.MalukuArray);
            entryValuesI = getResources().getStringArray(R.array.MalukuValues);
        } else if (strKodIndo_asal.equals("PRO20")) {//Maluku Utara
            entriesI = getResources().getStringArray(R.array.MalukuUtaraArray);
            entryValuesI = getResources().getStringArray(R.array.MalukuUtaraValues);
        } else if (strKodIndo_asal.equals("PRO21")) {//Nusa Tenggara Barat
            entriesI = getResources().getStringArray(R.array.NtbArray);
            entryValuesI = getResources().getStringArray(R.array.NtbValues);
        } else if (strKodIndo_asal.equals("PRO22")) {//Nusa Tenggara Timur (NTT)
            entriesI = getResources().getStringArray(R.array.NttArray);
            entryValuesI = getResources().getStringArray(R.array.NttValues);
        } else if (strKodIndo_asal.equals("PRO23")) {//Papua
            entriesI = getResources().getStringArray(R.array.PapuaArray);
            entryValuesI = getResources().getStringArray(R.array.PapuaValues);
        } else if (strKodIndo_asal.equals("PRO24")) {//Papua Barat
            entriesI = getResources().getStringArray(R.array.PapuaBaratArray);
            entryValuesI = getResources().getStringArray(R.array.PapuaBaratValues);
        } else if (strKodIndo_asal.equals("PRO25")) {//Riau
            entriesI = getResources().getStringArray(R.array.RiauArray);
            entryValuesI = getResources().getStringArray(R.array.RiauValues);
        } else if (strKodIndo_asal.equals("PRO26")) {//Sulawesi Barat
            entriesI = getResources().getStringArray(R.array.SulawesiBaratArray);
            entryValuesI = getResources().getStringArray(R.array.SulawesiBaratValues);
        } else if (strKodIndo_asal.equals("PRO27")) {//Sulawesi Selatan
            entriesI = getResources().getStringArray(R.array.SulawesiSelatanArray);
            entryValuesI = getResources().getStringArray(R.array.SulawesiSelatanValues);
        } else if (strKodIndo_asal.equals("PRO28")) {//Sulawesi Tengah
            entriesI = getResources().getStringArray(R.array.SulawesiTengahArray);
            entryValuesI = getResources().getStringArray(R.array.SulawesiTengahValues);
        } else if (strKodIndo_asal.equals("PRO29")) {//Sulawesi Tenggara
            entriesI = getResources().getStringArray(R.array.SulawesiTenggaraArray);
            entryValuesI = getResources().getStringArray(R.array.SulawesiTenggaraValues);
        } else if (strKodIndo_asal.equals("PRO30")) {//Sulawesi Utara
            entriesI = getResources().getStringArray(R.array.SulawesiUtaraArray);
            entryValuesI = getResources().getStringArray(R.array.SulawesiUtaraValues);
        } else if (strKodIndo_asal.equals("PRO31")) {//Sumatera Barat
            entriesI = getResources().getStringArray(R.array.SumateraBaratArray);
            entryValuesI = getResources().getStringArray(R.array.SumateraBaratValues);
        } else if (strKodIndo_asal.equals("PRO32")) {//Sumatera Selatan
            entriesI = getResources().getStringArray(R.array.SumateraSelatanArray);
            entryValuesI = getResources().getStringArray(R.array.SumateraSelatanValues);
        } else if (strKodIndo_asal.equals("PRO33")) {//Sumatera Utara
            entriesI = getResources().getStringArray(R.array.SumateraUtaraArray);
            entryValuesI = getResources().getStringArray(R.array.SumateraUtaraValues);
        } else if (strKodIndo_asal.equals("PRO34")) {//Yogyakarta
            entriesI = getResources().getStringArray(R.array.YogyakartaArray);
            entryValuesI = getResources().getStringArray(R.array.YogyakartaValues);
        } else {
            entriesI = getResources().getStringArray(R.array.YogyakartaArray);
            entryValuesI = getResources().getStringArray(R.array.YogyakartaValues);
        }
        // Entries and entry values are parallel arrays. ListPreference shows the label at the
        // index where the stored value sits in the values array. A stored city that isn't in the
        // loaded list has no label, and getEntry then returns null.
        lokasiZonIndo.setEntries(entriesI);
        lokasiZonIndo.setEntryValues(entryValuesI);


        // Picks the zone list for the stored state code, N1 through N18, in the same way. For
        // example, "N3" loads JohorArray and JohorValues. Any other code, including the "NA"
        // default, gets the Kelantan pair, the same as N5.
        String[] entries = new String[0];
        String[] entryValues = new String[0];
        if (strKod_asal.equals("N1")) {//Singapore
            entries = getResources().getStringArray(R.array.SingaporeArray);
            entryValues = getResources().getStringArray(R.array.SingaporeValues);
        } else if (strKod_asal.equals("N2")) {//Brunei
            entries = getResources().getStringArray(R.array.BruneiArray);
            entryValues = getResources().getStringArray(R.array.BruneiValues);
        } else if (strKod_asal.equals("N3")) {//Johor
            entries = getResources().getStringArray(R.array.JohorArray);
            entryValues = getResources().getStringArray(R.array.JohorValues);
        } else if (strKod_asal.equals("N4")) {//Kedah
            entries = getResources().getStringArray(R.array.KedahArray);
            entryValues = getResources().getStringArray(R.array.KedahValues);
        } else if (strKod_asal.equals("N5")) {//Kelantan
            entries = getResources().getStringArray(R.array.KelantanArray);
            entryValues = getResources().getStringArray(R.array.KelantanValues);
        } else if (strKod_asal.equals("N6")) {//Kuala Lumpur
            entries = getResources().getStringArray(R.array.KualaLumpurArray);
            entryValues = getResources().getStringArray(R.array.KualaLumpurValues);
        } else if (strKod_asal.equals("N7")) {//Labuan
            entries = getResources().getStringArray(R.array.LabuanArray);
            entryValues = getResources().getStringArray(R.array.LabuanValues);
        } else if (strKod_asal.equals("N8")) {//Melaka
            entries = getResources().getStringArray(R.array.MelakaArray);
            entryValues = getResources().getStringArray(R.array.MelakaValues);
        } else if (strKod_asal.equals("N9")) {//Negeri Sembilan
            entries = getResources().getStringArray(R.array.NegeriSembilanArray);
            entryValues = getResources().getStringArray(R.array.NegeriSembilanValues);
        } else if (strKod_asal.equals("N10")) {//Pahang
            entries = getResources().getStringArray(R.array.PahangArray);
            entryValues = getResources().getStringArray(R.array.PahangValues);
        } else if (strKod_asal.equals("N11")) {//Perak
            entries = getResources().getStringArray(R.array.PerakArray);
            entryValues = getResources().getStringArray(R.array.PerakValues);
        } else if (strKod_asal.equals("N12")) {//Perlis
            entries = getResources().getStringArray(R.array.PerlisArray);
            entryValues = getResources().getStringArray(R.array.PerlisValues);
        } else if (strKod_asal.equals("N13")) {//Pulau Pinang
            entries = getResources().getStringArray(R.array.PulauPinangArray);
            entryValues = getResources().getStringArray(R.array.PulauPinangValues);
        } else if (strKod_asal.equals("N14")) {//Putrajaya
            entries = getResources().getStringArray(R.array.PutrajayaArray);
            entryValues = getResources().getStringArray(R.array.PutrajayaValues);
        } else if (strKod_asal.equals("N15")) {//Sabah
            entries = getResources().getStringArray(R.array.SabahArray);
            entryValues = getResources().getStringArray(R.array.SabahValues);
        } else if (strKod_asal.equals("N16")) {//Sarawak
            entries = getResources().getStringArray(R.array.SarawakArray);
            entryValues = getResources().getStringArray(R.array.SarawakValues);
        } else if (strKod_asal.equals("N17")) {//Selangor
            entries = getResources().getStringArray(R.array.SelangorArray);
            entryValues = getResources().getStringArray(R.array.SelangorValues);
        } else if (strKod_asal.equals("N18")) {//Terengganu
            entries = getResources().getStringArray(R.array.TerengganuArray);
            entryValues = getResources().getStringArray(R.array.TerengganuValues);
        } else {
            entries = getResources().getStringArray(R.array.KelantanArray);
            entryValues = getResources().getStringArray(R.array.KelantanValues);
        }
        // The zone list is loaded whatever the calculation mode. When the mode later switches to
        // "1" without a state change, this onCreate list is still the one the zone picker offers.
        lokasiZon.setEntries(entries);
        lokasiZon.setEntryValues(entryValues);

        //Malay//English//Indonesian

        String txtBahasa = "";
        // "1" reads Malay, "2" reads English, and every other value, whatever it is, reads
        // Indonesian.
        if (bahasaKey.equals("1")) {
            txtBahasa = "Malay";
        } else if (bahasaKey.equals("2")) {
            txtBahasa = "English";
        } else {
            txtBahasa = "Indonesian";
        }
        ListPreference bahasa = (ListPreference) findPreference("bahasaKey");
        bahasa.setSummary(txtBahasa);

        // The six offset summaries share one plural rule: "0" and "1" take "minute" and any other
        // string takes "minutes". For example, "1" gives "1 minute" and "5" gives "5 minutes". The
        // raw stored string is used as the number, so the text shows exactly what is stored.
        String txtAsrP = "";
        if (asrKey.equals("1") || asrKey.equals("0")) {
            txtAsrP = asrKey + " minute";
        } else {
            txtAsrP = asrKey + " minutes";
        }
        String txtMaghribP = "";
        if (maghribKey.equals("1") || maghribKey.equals("0")) {
            txtMaghribP = maghribKey + " minute";
        } else {
            txtMaghribP = maghribKey + " minutes";
        }
        String txtIsyaaP = "";
        if (ishaaKey.equals("1") || ishaaKey.equals("0")) {
            txtIsyaaP = ishaaKey + " minute";
        } else {
            txtIsyaaP = ishaaKey + " minutes";
        }
        String txtFajrP = "";
        if (fajrKey.equals("1") || fajrKey.equals("0")) {
            txtFajrP = fajrKey + " minute";
        } else {
            txtFajrP = fajrKey + " minutes";
        }
        String txtSunriseP = "";
        if (sunriseKey.equals("1") || sunriseKey.equals("0")) {
            txtSunriseP = sunriseKey + " minute";
        } else {
            txtSunriseP = sunriseKey + " minutes";
        }
        String txtDhuhrP = "";
        if (dhuhrKey.equals("1") || dhuhrKey.equals("0")) {
            txtDhuhrP = dhuhrKey + " minute";
        } else {
            txtDhuhrP = dhuhrKey + " minutes";
        }

        // Only "1" to "4" get a label. Any other value leaves txtLatitude null, and that null is
        // what setSummary receives in the method-adjustment branch.
        String txtLatitude = null;
        if (latitudeKey.equals("1")) {
            txtLatitude = "None";
        } else if (latitudeKey.equals("2")) {
            txtLatitude = "middle of night";
        } else if (latitudeKey.equals("3")) {
            txtLatitude = "1/7th of night";
        } else if (latitudeKey.equals("4")) {
            txtLatitude = "angle/60th of night";
        }

        // "1" is Silent, "2" is Default, and anything else, including unknown values, falls
        // through to Adzan.
        String txtAlert = "";
        if (alertKey.equals("1")) {
            txtAlert = "Silent";
        } else if (alertKey.equals("2")) {
            txtAlert = "Default";
        } else {
            txtAlert = "Adzan";
        }

        // The five reminder tables accept only "0", "5", "10", "15" and "20". An unknown value
        // shows "Never", the same as "0". For example, "10" gives "10 minutes" and "7" gives
        // "Never".
        String txtFajrReminder = "";
        if (reminderfajrKey.equals("0")) {
            txtFajrReminder = "Never";
        } else if (reminderfajrKey.equals("5")) {
            txtFajrReminder = "5 minutes";
        } else if (reminderfajrKey.equals("10")) {
            txtFajrReminder = "10 minutes";
        } else if (reminderfajrKey.equals("15")) {
            txtFajrReminder = "15 minutes";
        } else if (reminderfajrKey.equals("20")) {
            txtFajrReminder = "20 minutes";
        } else {
            txtFajrReminder = "Never";
        }

        String txtDhuhrReminder = "";
        if (reminderdhuhrKey.equals("0")) {
            txtDhuhrReminder = "Never";
        } else if (reminderdhuhrKey.equals("5")) {
            txtDhuhrReminder = "5 minutes";
        } else if (reminderdhuhrKey.equals("10")) {
            txtDhuhrReminder = "10 minutes";
        } else if (reminderdhuhrKey.equals("15")) {
            txtDhuhrReminder = "15 minutes";
        } else if (reminderdhuhrKey.equals("20")) {
            txtDhuhrReminder = "20 minutes";
        } else {
            txtDhuhrReminder = "Never";
        }

        String txtAsrReminder = "";
        if (reminderasrKey.equals("0")) {
            txtAsrReminder = "Never";
        } else if (reminderasrKey.equals("5")) {
            txtAsrReminder = "5 minutes";
        } else if (reminderasrKey.equals("10")) {
            txtAsrReminder = "10 minutes";
        } else if (reminderasrKey.equals("15")) {
            txtAsrReminder = "15 minutes";
        } else if (reminderasrKey.equals("20")) {
            txtAsrReminder = "20 minutes";
        } else {
            txtAsrReminder = "Never";
        }

        String txtMaghribReminder = "";
        if (remindermaghribKey.equals("0")) {
            txtMaghribReminder = "Never";
        } else if (remindermaghribKey.equals("5")) {
            txtMaghribReminder = "5 minutes";
        } else if (remindermaghribKey.equals("10")) {
            txtMaghribReminder = "10 minutes";
        } else if (remindermaghribKey.equals("15")) {
            txtMaghribReminder = "15 minutes";
        } else if (remindermaghribKey.equals("20")) {
            txtMaghribReminder = "20 minutes";
        } else {
            txtMaghribReminder = "Never";
        }

        String txtIsyaaReminder = "";
        if (reminderisyaaKey.equals("0")) {
            txtIsyaaReminder = "Never";
        } else if (reminderisyaaKey.equals("5")) {
            txtIsyaaReminder = "5 minutes";
        } else if (reminderisyaaKey.equals("10")) {
            txtIsyaaReminder = "10 minutes";
        } else if (reminderisyaaKey.equals("15")) {
            txtIsyaaReminder = "15 minutes";
        } else if (reminderisyaaKey.equals("20")) {
            txtIsyaaReminder = "20 minutes";
        } else {
            txtIsyaaReminder = "Never";
        }

        // The offset is shown with its sign, from -2 to +2 days. For example, "-1" gives "-1 day"
        // and "2" gives "+2 days". Any other value shows "0 day", the same as "0".
        String txtHijri = "";
        if (hijriKey.equals("-2")) {
            txtHijri = "-2 days";
        } else if (hijriKey.equals("-1")) {
            txtHijri = "-1 day";
        } else if (hijriKey.equals("0")) {
            txtHijri = "0 day";
        } else if (hijriKey.equals("1")) {
            txtHijri = "+1 day";
        } else if (hijriKey.equals("2")) {
            txtHijri = "+2 days";
        } else {
            txtHijri = "0 day";
        }

        // Only "1" and "2" are labelled. Any other value leaves the summary text null.
        String txtJuristic = null;
        if (juricticKey.equals("1")) {
            txtJuristic = "Shafii";
        } else if (juricticKey.equals("2")) {
            txtJuristic = "Hanafi";
        }

        // Codes "1" to "9" each get a label. Any other value leaves txtJakim null. Only "1" and
        // "9" also change which rows appear below; "2" to "8" all take the method-adjustment
        // branch.
        String txtJakim = null;
        if (bukanJakim.equals("1")) {
            txtJakim = "Malaysia, Brunei, Singapore";
        } else if (bukanJakim.equals("2")) {
            txtJakim = "Ithna Ashari";
        } else if (bukanJakim.equals("3")) {
            txtJakim = "University of Islamic Sciences, Karachi";
        } else if (bukanJakim.equals("4")) {
            txtJakim = "Islamic Society of North America (ISNA)";
        } else if (bukanJakim.equals("5")) {
            txtJakim = "Muslim World League (MWL)";
        } else if (bukanJakim.equals("6")) {
            txtJakim = "Umm al-Qura, Makkah";
        } else if (bukanJakim.equals("7")) {
            txtJakim = "Egyptian General Authority of Survey";
        } else if (bukanJakim.equals("8")) {
            txtJakim = "Institute of Geophysics, University of Tehran";
        } else if (bukanJakim.equals("9")) {
            txtJakim = "Indonesia";
        }

        // The calculation and language summaries are set before the branch, so they are filled in
        // every mode.
        ListPreference calculationPref = (ListPreference) findPreference("calculationKey");
        calculationPref.setSummary(txtJakim);

        // Mode "1" adds the state and zone pickers and removes the province, city and eight
        // adjustment rows. Removing a row that isn't present, or adding one already there, leaves
        // the category unchanged, so this is safe to run whatever the current layout is.
        if (bukanJakim.equals("1")) {
            mCategory.addPreference(negeriPref);
            mCategory.addPreference(zonMalaysiaPref);
            mCategory.removePreference(indoPref);
            mCategory.removePreference(indoPrefKota);

            mCategory.removePreference(juristicPref);
            mCategory.removePreference(latitudePref);
            mCategory.removePreference(fajrPref);
            mCategory.removePreference(sunrisePref);
            mCategory.removePreference(dhuhrPref);
            mCategory.removePreference(asrPref);
            mCategory.removePreference(maghribPref);
            mCategory.removePreference(isyaaPref);

            // The alert, Hijri and reminder rows are never removed by this class, so
            // findPreference still finds them in every branch.
            ListPreference alertPref = (ListPreference) findPreference("alertKey");
            alertPref.setSummary(txtAlert);
            ListPreference hijriPref = (ListPreference) findPreference("hijriKey");
            hijriPref.setSummary(txtHijri);

            ListPreference reminderfajrPref = (ListPreference) findPreference("reminderfajrKey");
            reminderfajrPref.setSummary(txtFajrReminder);
            ListPreference reminderdhuhrPref = (ListPreference) findPreference("reminderdhuhrKey");
            reminderdhuhrPref.setSummary(txtDhuhrReminder);
            ListPreference reminderasrPref = (ListPreference) findPreference("reminderasrKey");
            reminderasrPref.setSummary(txtAsrReminder);
            ListPreference remindermaghribPref = (ListPreference) findPreference("remindermaghribKey");
            remindermaghribPref.setSummary(txtMaghribReminder);
            ListPreference reminderisyaaPref = (ListPreference) findPreference("reminderisyaaKey");
            reminderisyaaPref.setSummary(txtIsyaaReminder);
        } else if (bukanJakim.equals("9")) {//Indonesia
            mCategory.removePreference(negeriPref);
            mCategory.removePreference(zonMalaysiaPref);
            mCategory.addPreference(indoPref);
            mCategory.addPreference(indoPrefKota);

            mCategory.removePreference(juristicPref);
            mCategory.removePreference(latitudePref);
            mCategory.removePreference(fajrPref);
            mCategory.removePreference(sunrisePref);
            mCategory.removePreference(dhuhrPref);
            mCategory.removePreference(asrPref);
            mCategory.removePreference(maghribPref);
            mCategory.removePreference(isyaaPref);

            ListPreference alertPref = (ListPreference) findPreference("alertKey");
            alertPref.setSummary(txtAlert);
            ListPreference hijriPref = (ListPreference) findPreference("hijriKey");
            hijriPref.setSummary(txtHijri);

            ListPreference reminderfajrPref = (ListPreference) findPreference("reminderfajrKey");
            reminderfajrPref.setSummary(txtFajrReminder);
            ListPreference reminderdhuhrPref = (ListPreference) findPreference("reminderdhuhrKey");
            reminderdhuhrPref.setSummary(txtDhuhrReminder);
            ListPreference reminderasrPref = (ListPreference) findPreference("reminderasrKey");
            reminderasrPref.setSummary(txtAsrReminder);
            ListPreference remindermaghribPref = (ListPreference) findPreference("remindermaghribKey");
            remindermaghribPref.setSummary(txtMaghribReminder);
            ListPreference reminderisyaaPref = (ListPreference) findPreference("reminderisyaaKey");
            reminderisyaaPref.setSummary(txtIsyaaReminder);
        } else {
            mCategory.removePreference(negeriPref);
            mCategory.removePreference(zonMalaysiaPref);

            mCategory.removePreference(indoPref);
            mCategory.removePreference(indoPrefKota);

            mCategory.addPreference(juristicPref);
            mCategory.addPreference(latitudePref);
            mCategory.addPreference(fajrPref);
            mCategory.addPreference(sunrisePref);
            mCategory.addPreference(dhuhrPref);
            mCategory.addPreference(asrPref);
            mCategory.addPreference(maghribPref);
            mCategory.addPreference(isyaaPref);

            // These lookups find the rows because the addPreference calls above have just
            // reattached them. In the other two branches the same lookups would return null.
            Preference txtMaghrib = findPreference("maghribKey");
            txtMaghrib.setSummary(txtMaghribP);
            Preference txtIsyaa = findPreference("ishaaKey");
            txtIsyaa.setSummary(txtIsyaaP);
            Preference txtAsr = findPreference("asrKey");
            txtAsr.setSummary(txtAsrP);
            Preference txtFajr = findPreference("fajrKey");
            txtFajr.setSummary(txtFajrP);
            Preference txtSunrise = findPreference("sunriseKey");
            txtSunrise.setSummary(txtSunriseP);
            Preference txtDhuhr = findPreference("dhuhrKey");
            txtDhuhr.setSummary(txtDhuhrP);
            ListPreference latitude = (ListPreference) findPreference("latitudeKey");
            latitude.setSummary(txtLatitude);
            ListPreference juristic = (ListPreference) findPreference("juricticKey");
            juristic.setSummary(txtJuristic);
            ListPreference alertPref = (ListPreference) findPreference("alertKey");
            alertPref.setSummary(txtAlert);
            ListPreference hijriPref = (ListPreference) findPreference("hijriKey");
            hijriPref.setSummary(txtHijri);

            ListPreference reminderfajrPref = (ListPreference) findPreference("reminderfajrKey");
            reminderfajrPref.setSummary(txtFajrReminder);
            ListPreference reminderdhuhrPref = (ListPreference) findPreference("reminderdhuhrKey");
            reminderdhuhrPref.setSummary(txtDhuhrReminder);
            ListPreference reminderasrPref = (ListPreference) findPreference("reminderasrKey");
            reminderasrPref.setSummary(txtAsrReminder);
            ListPreference remindermaghribPref = (ListPreference) findPreference("remindermaghribKey");
            remindermaghribPref.setSummary(txtMaghribReminder);
            ListPreference reminderisyaaPref = (ListPreference) findPreference("reminderisyaaKey");
            reminderisyaaPref.setSummary(txtIsyaaReminder);

        }

        // Fires for every key written to the default preferences file, including writes made by
        // this listener itself. Each call re-reads all stored values, rebuilds every summary and
        // re-applies the visibility rules. Only when the changed key is the state or province key
        // does it also rewrite the dependent zone or city.
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

                // Values are re-read from the default preferences rather than taken from the key
                // argument, so every summary reflects the full stored state after the change, not
                // just the one edited row.
                SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String bahasaKey = SP.getString("bahasaKey", "2");
                String bukanJakim = SP.getString("calculationKey", "1");
                // strKod is the state code just stored. It is compared with strKod_asal to tell a
                // real state change from a re-pick of the same state.
                String strKod = SP.getString("downloadType", "NA");
                String strKodIndo = SP.getString("downloadTypeIndo", "NA");

                String juricticKey = SP.getString("juricticKey", "1");
                String latitudeKey = SP.getString("latitudeKey", "1");
                String alertKey = SP.getString("alertKey", "1");
                String hijriKey = SP.getString("hijriKey", "0");
                String fajrKey = SP.getString("fajrKey", "0");
                String sunriseKey = SP.getString("sunriseKey", "0");
                String dhuhrKey = SP.getString("dhuhrKey", "0");
                String asrKey = SP.getString("asrKey", "0");
                String maghribKey = SP.getString("maghribKey", "0");
                String ishaaKey = SP.getString("ishaaKey", "0");

                String reminderfajrKey = SP.getString("reminderfajrKey", "0");
                String reminderdhuhrKey = SP.getString("reminderdhuhrKey", "0");
                String reminderasrKey = SP.getString("reminderasrKey", "0");
                String remindermaghribKey = SP.getString("remindermaghribKey", "0");
                String reminderisyaaKey = SP.getString("reminderisyaaKey", "0");

                String txtBahasa = "";
                if (bahasaKey.equals("1")) {
                    txtBahasa = "Malay";
                } else if (bahasaKey.equals("2")) {
                    txtBahasa = "English";
                } else {
                    txtBahasa = "Indonesian";
                }
                ListPreference bahasa = (ListPreference) findPreference("bahasaKey");
                bahasa.setSummary(txtBahasa);

                String txtAsrP = "";
                if (asrKey.equals("1") || asrKey.equals("0")) {
                    txtAsrP = asrKey + " minute";
                } else {
                    txtAsrP = asrKey + " minutes";
                }
                String txtMaghribP = "";
                if (maghribKey.equals("1") || maghribKey.equals("0")) {
                    txtMaghribP = maghribKey + " minute";
                } else {
                    txtMaghribP = maghribKey + " minutes";
                }
                String txtIsyaaP = "";
                if (ishaaKey.equals("1") || ishaaKey.equals("0")) {
                    txtIsyaaP = ishaaKey + " minute";
                } else {
                    txtIsyaaP = ishaaKey + " minutes";
                }
                String txtFajrP = "";
                if (fajrKey.equals("1") || fajrKey.equals("0")) {
                    txtFajrP = fajrKey + " minute";
                } else {
                    txtFajrP = fajrKey + " minutes";
                }
                String txtSunriseP = "";
                if (sunriseKey.equals("1") || sunriseKey.equals("0")) {
                    txtSunriseP = sunriseKey + " minute";
                } else {
                    txtSunriseP = sunriseKey + " minutes";
                }
                String txtDhuhrP = "";
                if (dhuhrKey.equals("1") || dhuhrKey.equals("0")) {
                    txtDhuhrP = dhuhrKey + " minute";
                } else {
                    txtDhuhrP = dhuhrKey + " minutes";
                }

                String txtLatitude = null;
                if (latitudeKey.equals("1")) {
                    txtLatitude = "None";
                } else if (latitudeKey.equals("2")) {
                    txtLatitude = "middle of night";
                } else if (latitudeKey.equals("3")) {
                    txtLatitude = "1/7th of night";
                } else if (latitudeKey.equals("4")) {
                    txtLatitude = "angle/60th of night";
                }

                String txtJuristic = null;
                if (juricticKey.equals("1")) {
                    txtJuristic = "Shafii";
                } else if (juricticKey.equals("2")) {
                    txtJuristic = "Hanafi";
                }

                String txtAlert = "";
                if (alertKey.equals("1")) {
                    txtAlert = "Silent";
                } else if (alertKey.equals("2")) {
                    txtAlert = "Default";
                } else {
                    txtAlert = "Adzan";
                }

                String txtFajrReminder = "";
                if (reminderfajrKey.equals("0")) {
                    txtFajrReminder = "Never";
                } else if (reminderfajrKey.equals("5")) {
                    txtFajrReminder = "5 minutes";
                } else if (reminderfajrKey.equals("10")) {
                    txtFajrReminder = "10 minutes";
                } else if (reminderfajrKey.equals("15")) {
                    txtFajrReminder = "15 minutes";
                } else if (reminderfajrKey.equals("20")) {
                    txtFajrReminder = "20 minutes";
                } else {
                    txtFajrReminder = "Never";
                }

                String txtDhuhrReminder = "";
                if (reminderdhuhrKey.equals("0")) {
                    txtDhuhrReminder = "Never";
                } else if (reminderdhuhrKey.equals("5")) {
                    txtDhuhrReminder = "5 minutes";
                } else if (reminderdhuhrKey.equals("10")) {
                    txtDhuhrReminder = "10 minutes";
                } else if (reminderdhuhrKey.equals("15")) {
                    txtDhuhrReminder = "15 minutes";
                } else if (reminderdhuhrKey.equals("20")) {
                    txtDhuhrReminder = "20 minutes";
                } else {
                    txtDhuhrReminder = "Never";
                }

                String txtAsrReminder = "";
                if (reminderasrKey.equals("0")) {
                    txtAsrReminder = "Never";
                } else if (reminderasrKey.equals("5")) {
                    txtAsrReminder = "5 minutes";
                } else if (reminderasrKey.equals("10")) {
                    txtAsrReminder = "10 minutes";
                } else if (reminderasrKey.equals("15")) {
                    txtAsrReminder = "15 minutes";
                } else if (reminderasrKey.equals("20")) {
                    txtAsrReminder = "20 minutes";
                } else {
                    txtAsrReminder = "Never";
                }

                String txtMaghribReminder = "";
                if (remindermaghribKey.equals("0")) {
                    txtMaghribReminder = "Never";
                } else if (remindermaghribKey.equals("5")) {
                    txtMaghribReminder = "5 minutes";
                } else if (remindermaghribKey.equals("10")) {
                    txtMaghribReminder = "10 minutes";
                } else if (remindermaghribKey.equals("15")) {
                    txtMaghribReminder = "15 minutes";
                } else if (remindermaghribKey.equals("20")) {
                    txtMaghribReminder = "20 minutes";
                } else {
                    txtMaghribReminder = "Never";
                }

                String txtIsyaaReminder = "";
                if (reminderisyaaKey.equals("0")) {
                    txtIsyaaReminder = "Never";
                } else if (reminderisyaaKey.equals("5")) {
                    txtIsyaaReminder = "5 minutes";
                } else if (reminderisyaaKey.equals("10")) {
                    txtIsyaaReminder = "10 minutes";
                } else if (reminderisyaaKey.equals("15")) {
                    txtIsyaaReminder = "15 minutes";
                } else if (reminderisyaaKey.equals("20")) {
                    txtIsyaaReminder = "20 minutes";
                } else {
                    txtIsyaaReminder = "Never";
                }

                String txtHijri = "";
                if (hijriKey.equals("-2")) {
                    txtHijri = "-2 days";
                } else if (hijriKey.equals("-1")) {
                    txtHijri = "-1 day";
                } else if (hijriKey.equals("0")) {
                    txtHijri = "0 day";
                } else if (hijriKey.equals("1")) {
                    txtHijri = "+1 day";
                } else if (hijriKey.equals("2")) {
                    txtHijri = "+2 days";
                } else {
                    txtHijri = "0 day";
                }

                String txtJakim = null;
                if (bukanJakim.equals("1")) {
                    txtJakim = "Malaysia, Brunei, Singapore";
                } else if (bukanJakim.equals("2")) {
                    txtJakim = "Ithna Ashari";
                } else if (bukanJakim.equals("3")) {
                    txtJakim = "University of Islamic Sciences, Karachi";
                } else if (bukanJakim.equals("4")) {
                    txtJakim = "Islamic Society of North America (ISNA)";
                } else if (bukanJakim.equals("5")) {
                    txtJakim = "Muslim World League (MWL)";
                } else if (bukanJakim.equals("6")) {
                    txtJakim = "Umm al-Qura, Makkah";
                } else if (bukanJakim.equals("7")) {
                    txtJakim = "Egyptian General Authority of Survey";
                } else if (bukanJakim.equals("8")) {
                    txtJakim = "Institute of Geophysics, University of Tehran";
                } else if (bukanJakim.equals("9")) {
                    txtJakim = "Indonesia";
                }

                // These two locals are captured by the inner change listeners registered below.
                // They must stay unassigned after this point for the anonymous classes to compile.
                ListPreference calculationPref = (ListPreference) findPreference("calculationKey");
                calculationPref.setSummary(txtJakim);
                ListPreference lokasiZon = (ListPreference) findPreference("downloadTypeZon");
                ListPreference lokasiZonIndo = (ListPreference) findPreference("downloadTypeIndoKota");
                // This branch runs on every change while the mode is "1". When the mode has just
                // been switched to "1", the key is calculationKey, so the zone block below is
                // skipped and the zone list keeps what onCreate loaded.
                if (bukanJakim.equals("1")) {
                    mCategory.addPreference(negeriPref);
                    mCategory.addPreference(zonMalaysiaPref);
                    mCategory.removePreference(indoPref);
                    mCategory.removePreference(indoPrefKota);

                    mCategory.removePreference(juristicPref);
                    mCategory.removePreference(latitudePref);
                    mCategory.removePreference(fajrPref);
                    mCategory.removePreference(sunrisePref);
                    mCategory.removePreference(dhuhrPref);
                    mCategory.removePreference(asrPref);
                    mCategory.removePreference(maghribPref);
                    mCategory.removePreference(isyaaPref);

                    ListPreference alertPref = (ListPreference) findPreference("alertKey");
                    alertPref.setSummary(txtAlert);
                    ListPreference hijriPref = (ListPreference) findPreference("hijriKey");
                    hijriPref.setSummary(txtHijri);

                    ListPreference reminderfajrPref = (ListPreference) findPreference("reminderfajrKey");
                    reminderfajrPref.setSummary(txtFajrReminder);
                    ListPreference reminderdhuhrPref = (ListPreference) findPreference("reminderdhuhrKey");
                    reminderdhuhrPref.setSummary(txtDhuhrReminder);
                    ListPreference reminderasrPref = (ListPreference) findPreference("reminderasrKey");
                    reminderasrPref.setSummary(txtAsrReminder);
                    ListPreference remindermaghribPref = (ListPreference) findPreference("remindermaghribKey");
                    remindermaghribPref.setSummary(txtMaghribReminder);
                    ListPreference reminderisyaaPref = (ListPreference) findPreference("reminderisyaaKey");
                    reminderisyaaPref.setSummary(txtIsyaaReminder);

                    // Only a change of the state row itself rewrites the zone. Picking a zone
                    // writes downloadTypeZon, which reaches this listener too, but that call only
                    // refreshes summaries.
                    if (key.equals("downloadType")) {
                        // Edits are collected here and written together by the commit after the
                        // state chain, so that each branch only has to put its default zone.
                        SharedPreferences mypref = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this.getApplicationContext());
                        SharedPreferences.Editor prefsEditr = mypref.edit();
                        CharSequence[] entries_ZON = new String[0];
                        CharSequence[] entryValues_ZON = new String[0];
                        // The cast requires the XML to declare the downloadTypeZon row as
                        // MyListPref. Any other type throws ClassCastException here.
                        MyListPref myPref = (MyListPref) findPreference("downloadTypeZon");
                        if (strKod.equals("N1")) {//SINGAPORE
                            // A default zone is written only when the current state differs from
                            // the one whose zone is stored. A zone already chosen for that state
                            // is kept. Example: opened with N4 and now set to N3, the zone becomes
                            // JHR01; set back to N4, it becomes KDH01.
                            if (strKod_asal.equals("N1")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "SGP01");
                            }
                            entries_ZON = getResources().getStringArray(R.array.SingaporeArray);
                            entryValues_ZON = getResources().getStringArray(R.array.SingaporeValues);
                        } else if (strKod.equals("N2")) {
                            if (strKod_asal.equals("N2")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "BRU02");
                            }
                            entries_ZON = getResources().getStringArray(R.array.BruneiArray);
                            entryValues_ZON = getResources().getStringArray(R.array.BruneiValues);
                        } else if (strKod.equals("N3")) {
                            if (strKod_asal.equals("N3")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "JHR01");
                            }
                            entries_ZON = getResources().getStringArray(R.array.JohorArray);
                            entryValues_ZON = getResources().getStringArray(R.array.JohorValues);
                        } else if (strKod.equals("N4")) {
                            if (strKod_asal.equals("N4")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "KDH01");
                            }
                            entries_ZON = getResources().getStringArray(R.array.KedahArray);
                            entryValues_ZON = getResources().getStringArray(R.array.KedahValues);
                        } else if (strKod.equals("N5")) {
                            if (strKod_asal.equals("N5")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "KTN01");
                            }
                            entries_ZON = getResources().getStringArray(R.array.KelantanArray);
                            entryValues_ZON = getResources().getStringArray(R.array.KelantanValues);
                        } else if (strKod.equals("N6")) {
                            if (strKod_asal.equals("N6")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "SGR03");
                            }
                            entries_ZON = getResources().getStringArray(R.array.KualaLumpurArray);
                            entryValues_ZON = getResources().getStringArray(R.array.KualaLumpurValues);
                        } else if (strKod.equals("N7")) {
                            if (strKod_asal.equals("N7")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "WLY02");
                            }
                            entries_ZON = getResources().getStringArray(R.array.LabuanArray);
                            entryValues_ZON = getResources().getStringArray(R.array.LabuanValues);
                        } else if (strKod.equals("N8")) {
                            if (strKod_asal.equals("N8")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "MLK01");
                            }
                            entries_ZON = getResources().getStringArray(R.array.MelakaArray);
                            entryValues_ZON = getResources().getStringArray(R.array.MelakaValues);
                        } else if (strKod.equals("N9")) {
                            if (strKod_asal.equals("N9")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "NGS01");
                            }
                            entries_ZON = getResources().getStringArray(R.array.NegeriSembilanArray);
                            entryValues_ZON = getResources().getStringArray(R.array.NegeriSembilanValues);
                        } else if (strKod.equals("N10")) {
                            if (strKod_asal.equals("N10")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "PHG01");
                            }
                            entries_ZON = getResources().getStringArray(R.array.PahangArray);
                            entryValues_ZON = getResources().getStringArray(R.array.PahangValues);
                        } else if (strKod.equals("N11")) {
                            if (strKod_asal.equals("N11")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "PRK01");
                            }
                            entries_ZON = getResources().getStringArray(R.array.PerakArray);
                            entryValues_ZON = getResources().getStringArray(R.array.PerakValues);
                        } else if (strKod.equals("N12")) {
                            if (strKod_asal.equals("N12")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "PLS01");
                            }
                            entries_ZON = getResources().getStringArray(R.array.PerlisArray);
                            entryValues_ZON = getResources().getStringArray(R.array.PerlisValues);
                        } else if (strKod.equals("N13")) {
                            if (strKod_asal.equals("N13")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "PNG01");
                            }
                            entries_ZON = getResources().getStringArray(R.array.PulauPinangArray);
                            entryValues_ZON = getResources().getStringArray(R.array.PulauPinangValues);
                        } else if (strKod.equals("N14")) {
                            if (strKod_asal.equals("N14")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "SGR04");
                            }
                            entries_ZON = getResources().getStringArray(R.array.PutrajayaArray);
                            entryValues_ZON = getResources().getStringArray(R.array.PutrajayaValues);
                        } else if (strKod.equals("N15")) {
                            if (strKod_asal.equals("N15")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "SBH01");
                            }
                            entries_ZON = getResources().getStringArray(R.array.SabahArray);
                            entryValues_ZON = getResources().getStringArray(R.array.SabahValues);
                        } else if (strKod.equals("N16")) {
                            if (strKod_asal.equals("N16")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "SWK01");
                            }
                            entries_ZON = getResources().getStringArray(R.array.SarawakArray);
                            entryValues_ZON = getResources().getStringArray(R.array.SarawakValues);
                        } else if (strKod.equals("N17")) {
                            if (strKod_asal.equals("N17")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "SGR01");
                            }
                            entries_ZON = getResources().getStringArray(R.array.SelangorArray);
                            entryValues_ZON = getResources().getStringArray(R.array.SelangorValues);
                        } else if (strKod.equals("N18")) {
                            if (strKod_asal.equals("N18")) {
                                //made no changes
                            } else {
                                prefsEditr.putString("downloadTypeZon", "TRG01");
                            }
                            entries_ZON = getResources().getStringArray(R.array.TerengganuArray);
                            entryValues_ZON = getResources().getStringArray(R.array.TerengganuValues);
                        } else {
                            prefsEditr.putString("downloadTypeZon", "BRU02");
                            entries_ZON = getResources().getStringArray(R.array.KelantanArray);
                            entryValues_ZON = getResources().getStringArray(R.array.KelantanValues);
                        }

                        // commit writes the new zone before its summary is read below. It also
                        // reports downloadTypeZon back to this listener, and because that key
                        // isn't downloadType, the nested call only refreshes summaries and does
                        // not loop.
                        prefsEditr.commit();
                        // This update has to come after the chain, because the chain compares
                        // against the old value. Moved earlier, every branch would take its
                        // unchanged path and no default zone would be written. It runs only while
                        // the mode is "1".
                        strKod_asal = strKod;
                        // The zone list is swapped after the default zone was stored, so the
                        // stored value and the offered list come from the same state.
                        myPref.setEntries(entries_ZON);
                        myPref.setEntryValues(entryValues_ZON);
                        LokasiMalaysiaFIle lokasiFile = new LokasiMalaysiaFIle(SettingActivity.this);
                        // This summary is taken after the commit, so it follows the zone just
                        // written, or the zone kept when the state matched the stored one.
                        lokasiZon.setSummary(lokasiFile.lokasi());
                        // Replaces any earlier zone-change listener, since a preference holds only
                        // one. setValue runs first so that getEntry returns the label for the new
                        // value, not the old one. Returning true lets ListPreference accept and
                        // store the same value itself.
                        lokasiZon.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                            @Override
                            public boolean onPreferenceChange(
                                    Preference preference, Object newValue) {
                                lokasiZon.setValue(newValue.toString());
                                preference.setSummary(lokasiZon.getEntry());

                                return true;
                            }
                        });


                        // show() is called on the zone row right after the state pick. Any
                        // Exception it throws is caught and dropped, which leaves the committed
                        // zone and the new list in place.
                        try {
                            myPref.show();
                        } catch (Exception e) {
                        }
                    }
                } else if (bukanJakim.equals("9")) {//Indonesia
                    // Mode "9" repeats the visibility and shared summaries of onCreate's
                    // Indonesian branch on every change.
                    mCategory.removePreference(negeriPref);
                    mCategory.removePreference(zonMalaysiaPref);
                    mCategory.addPreference(indoPref);
                    mCategory.addPreference(indoPrefKota);

                    mCategory.removePreference(juristicPref);
                    mCategory.removePreference(latitudePref);
                    mCategory.removePreference(fajrPref);
                    mCategory.removePreference(sunrisePref);
                    mCategory.removePreference(dhuhrPref);
                    mCategory.removePreference(asrPref);
                    mCategory.removePreference(maghribPref);
                    mCategory.removePreference(isyaaPref);

                    ListPreference alertPref = (ListPreference) findPreference("alertKey");
                    alertPref.setSummary(txtAlert);
                    ListPreference hijriPref = (ListPreference) findPreference("hijriKey");
                    hijriPref.setSummary(txtHijri);

                    ListPreference reminderfajrPref = (ListPreference) findPreference("reminderfajrKey");
                    reminderfajrPref.setSummary(txtFajrReminder);
                    ListPreference reminderdhuhrPref = (ListPreference) findPreference("reminderdhuhrKey");
                    reminderdhuhrPref.setSummary(txtDhuhrReminder);
                    ListPreference reminderasrPref = (ListPreference) findPreference("reminderasrKey");
                    reminderasrPref.setSummary(txtAsrReminder);
                    ListPreference remindermaghribPref = (ListPreference) findPreference("remindermaghribKey");
                    remindermaghribPref.setSummary(txtMaghribReminder);
                    ListPreference reminderisyaaPref = (ListPreference) findPreference("reminderisyaaKey");
                    reminderisyaaPref.setSummary(txtIsyaaReminder);

                    // Only a change of the province row rewrites the city. Picking a city writes
                    // downloadTypeIndoKota, which re-enters this listener for summaries alone.
                    if (key.equals("downloadTypeIndo")) {
                        // As in the state case, one editor gathers the default city so a single
                        // commit writes it after the province chain.
                        SharedPreferences myprefIndo = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this.getApplicationContext());
                        SharedPreferences.Editor prefsEditrIndo = myprefIndo.edit();

                        CharSequence[] entries_ZONIndo = new String[0];
                        CharSequence[] entryValues_ZONIndo = new String[0];
                        // This logs both the current and the previous province code on every
                        // province change.
                        Log.e("INDO", "str kod Indo" + strKodIndo + " strKodIndo_asal " + strKodIndo_asal);
                        if (strKodIndo.equals("PRO1")) {
                            // A default city is written only when the province differs from the
                            // one whose city is stored. Example: opened with PRO2 and now set to
                            // PRO1, the city becomes IND10; set back to PRO2, it becomes IND24.
                            if (strKodIndo_asal.equals("PRO1")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND10");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.AchehArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.AchehValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO2")) {
                            if (strKodIndo_asal.equals("PRO2")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND24");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.BaliArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.BaliValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO3")) {
                            if (strKodIndo_asal.equals("PRO3")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND33");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.BangkaBelitungArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.BangkaBelitungValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO4")) {
                            if (strKodIndo_asal.equals("PRO4")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND40");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.BantenArray);
                            entryValues_ZONIndo = getResources().getStringArray(R.array.BantenValues);
                        } else if (strKodIndo.equals("PRO5")) {
                            if (strKodIndo_asal.equals("PRO5")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND48");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.BengkuluArray);
                            entryValues_ZONIndo = getResources().getStringArray(R.array.BengkuluValues);
                        } else if (strKodIndo.equals("PRO6")) {
                            if (strKodIndo_asal.equals("PRO6")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND58");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.DkiJakartaArray);
                            entryValues_ZONIndo = getResources().getStringArray(R.array.DkiJakartaValues);
                        } else if (strKodIndo.equals("PRO7")) {
                            if (strKodIndo_asal.equals("PRO7")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND63");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.GorontaloArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.GorontaloValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO8")) {
                            if (strKodIndo_asal.equals("PRO8")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND69");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.JambiArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.JambiValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO9")) {
                            if (strKodIndo_asal.equals("PRO9")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND80");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.JawaBaratArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.JawaBaratValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO10")) {
                            if (strKodIndo_asal.equals("PRO10")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND107");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.JawaTengahArray);
                            entryValues_ZONIndo = getResources().getStringArray(R.array.JawaTengahValues);
                        } else if (strKodIndo.equals("PRO11")) {
                            if (strKodIndo_asal.equals("PRO11")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND142");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.JawaTimurArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.JawaTimurValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO12")) {
                            if (strKodIndo_asal.equals("PRO12")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND180");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.KalimantanBaratArray);
                            entryValues_ZONIndo = getResources().getStringArray(R.array.KalimantanBaratValues);
                        } else if (strKodIndo.equals("PRO13")) {
                            if (strKodIndo_asal.equals("PRO13")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND194");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.KalimantanSelatanArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.KalimantanSelatanValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO14")) {
                            if (strKodIndo_asal.equals("PRO14")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND207");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.KalimantanTengahArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.KalimantanTengahValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO15")) {
                            if (strKodIndo_asal.equals("PRO15")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND221");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.KalimantanTimurArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.KalimantanTimurValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO16")) {
                            if (strKodIndo_asal.equals("PRO16")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND233");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.KalimantanUtaraArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.KalimantanUtaraValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO17")) {
                            if (strKodIndo_asal.equals("PRO17")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND236");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.KepulauanRiauArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.KepulauanRiauValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO18")) {
                            if (strKodIndo_asal.equals("PRO18")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND248");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.LampungArray);
                            entryValues_ZONIndo = getResources().getStringArray(R.array.LampungValues);
                        } else if (strKodIndo.equals("PRO19")) {
                            if (strKodIndo_asal.equals("PRO19")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND263");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.MalukuArray);
                            entryValues_ZONIndo = getResources().getStringArray(R.array.MalukuValues);
                        } else if (strKodIndo.equals("PRO20")) {
                            if (strKodIndo_asal.equals("PRO20")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND274");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.MalukuUtaraArray);
                            entryValues_ZONIndo = getResources().getStringArray(R.array.MalukuUtaraValues);
                        } else if (strKodIndo.equals("PRO21")) {
                            if (strKodIndo_asal.equals("PRO21")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND284");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.NtbArray);
                            entryValues_ZONIndo = getResources().getStringArray(R.array.NtbValues);
                        } else if (strKodIndo.equals("PRO22")) {
                            if (strKodIndo_asal.equals("PRO22")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND294");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.NttArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.NttValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO23")) {
                            if (strKodIndo_asal.equals("PRO23")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND316");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.PapuaArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.PapuaValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO24")) {
                            if (strKodIndo_asal.equals("PRO24")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND346");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.PapuaBaratArray);
                            entryValues_ZONIndo = getResources().getStringArray(R.array.PapuaBaratValues);
                        } else if (strKodIndo.equals("PRO25")) {
                            if (strKodIndo_asal.equals("PRO25")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND359");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.RiauArray);
                            entryValues_ZONIndo = getResources().getStringArray(R.array.RiauValues);
                        } else if (strKodIndo.equals("PRO26")) {
                            if (strKodIndo_asal.equals("PRO26")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND371");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.SulawesiBaratArray);
                            entryValues_ZONIndo = getResources().getStringArray(R.array.SulawesiBaratValues);
                        } else if (strKodIndo.equals("PRO27")) {
                            if (strKodIndo_asal.equals("PRO27")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND377");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.SulawesiSelatanArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.SulawesiSelatanValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO28")) {
                            if (strKodIndo_asal.equals("PRO28")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND401");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.SulawesiTengahArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.SulawesiTengahValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO29")) {
                            if (strKodIndo_asal.equals("PRO29")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND414");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.SulawesiTenggaraArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.SulawesiTenggaraValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO30")) {
                            if (strKodIndo_asal.equals("PRO30")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND428");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.SulawesiUtaraArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.SulawesiUtaraValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO31")) {
                            if (strKodIndo_asal.equals("PRO31")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND443");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.SumateraBaratArray);
                            entryValues_ZONIndo = getResources().getStringArray(R.array.SumateraBaratValues);
                        } else if (strKodIndo.equals("PRO32")) {
                            if (strKodIndo_asal.equals("PRO32")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND462");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.SumateraSelatanArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.SumateraSelatanValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO33")) {
                            if (strKodIndo_asal.equals("PRO33")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND478");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.SumateraUtaraArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.SumateraUtaraValues);//Isi_Indo
                        } else if (strKodIndo.equals("PRO34")) {
                            if (strKodIndo_asal.equals("PRO34")) {
                                //made no changes
                            } else {
                                prefsEditrIndo.putString("downloadTypeIndoKota", "IND511");
                            }
                            entries_ZONIndo = getResources().getStringArray(R.array.YogyakartaArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.YogyakartaValues);//Isi_Indo
                        } else {//Yogyakarta
                            entries_ZONIndo = getResources().getStringArray(R.array.YogyakartaArray);//Title_Indo
                            entryValues_ZONIndo = getResources().getStringArray(R.array.YogyakartaValues);//Isi_Indo
                        }

                        // The commit lands before LokasiIndoFile is created below, so its summary
                        // sees the new city. strKodIndo_asal is updated only afterwards, because
                        // the chain above must compare against the previous province.
                        prefsEditrIndo.commit();
                        strKodIndo_asal = strKodIndo;
                        // The cast requires downloadTypeIndoKota to be declared as MyListPrefIndo
                        // in the XML. Otherwise ClassCastException is thrown here.
                        MyListPrefIndo myPrefIndo = (MyListPrefIndo) findPreference("downloadTypeIndoKota");
                        myPrefIndo.setEntries(entries_ZONIndo);
                        myPrefIndo.setEntryValues(entryValues_ZONIndo);

                        // The summary is taken from LokasiIndoFile after the commit, in the same
                        // way as the Malaysian zone summary above.
                        LokasiIndoFile lokasiFile = new LokasiIndoFile(SettingActivity.this);
                        lokasiZonIndo.setSummary(lokasiFile.lokasi());
                        // Same pattern as the zone picker. setValue first, so getEntry gives the
                        // new city's label, and true lets ListPreference store the value too. Each
                        // province change replaces the previous listener.
                        lokasiZonIndo.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                            @Override
                            public boolean onPreferenceChange(
                                    Preference preference, Object newValue) {
                                lokasiZonIndo.setValue(newValue.toString());
                                preference.setSummary(lokasiZonIndo.getEntry());

                                return true;
                            }
                        });


                        // show() on the city row follows the province pick. Its exceptions are
                        // swallowed, so the new city and list stay committed either way.
                        try {
                            myPrefIndo.show();
                        } catch (Exception e) {
                        }
                    }

                } else {

                    // For modes "2" to "8", and any unknown code, every change re-hides the
                    // location pickers and re-shows the eight adjustment rows. There is no key
                    // check here, so each stored edit rebuilds them.
                    mCategory.removePreference(negeriPref);
                    mCategory.removePreference(zonMalaysiaPref);
                    mCategory.removePreference(indoPref);
                    mCategory.removePreference(indoPrefKota);

                    mCategory.addPreference(juristicPref);
                    mCategory.addPreference(latitudePref);
                    mCategory.addPreference(fajrPref);
                    mCategory.addPreference(sunrisePref);
                    mCategory.addPreference(dhuhrPref);
                    mCategory.addPreference(asrPref);
                    mCategory.addPreference(maghribPref);
                    mCategory.addPreference(isyaaPref);

                    // These rows were just re-added above, which is why findPreference finds them
                    // here.
                    Preference txtMaghrib = findPreference("maghribKey");
                    txtMaghrib.setSummary(txtMaghribP);
                    Preference txtIsyaa = findPreference("ishaaKey");
                    txtIsyaa.setSummary(txtIsyaaP);
                    Preference txtAsr = findPreference("asrKey");
                    txtAsr.setSummary(txtAsrP);
                    Preference txtFajr = findPreference("fajrKey");
                    txtFajr.setSummary(txtFajrP);
                    Preference txtSunrise = findPreference("sunriseKey");
                    txtSunrise.setSummary(txtSunriseP);
                    Preference txtDhuhr = findPreference("dhuhrKey");
                    txtDhuhr.setSummary(txtDhuhrP);
                    ListPreference latitude = (ListPreference) findPreference("latitudeKey");
                    latitude.setSummary(txtLatitude);
                    ListPreference juristic = (ListPreference) findPreference("juricticKey");
                    juristic.setSummary(txtJuristic);

                    ListPreference alertPref = (ListPreference) findPreference("alertKey");
                    alertPref.setSummary(txtAlert);
                    ListPreference hijriPref = (ListPreference) findPreference("hijriKey");
                    hijriPref.setSummary(txtHijri);

                    ListPreference reminderfajrPref = (ListPreference) findPreference("reminderfajrKey");
                    reminderfajrPref.setSummary(txtFajrReminder);
                    ListPreference reminderdhuhrPref = (ListPreference) findPreference("reminderdhuhrKey");
                    reminderdhuhrPref.setSummary(txtDhuhrReminder);
                    ListPreference reminderasrPref = (ListPreference) findPreference("reminderasrKey");
                    reminderasrPref.setSummary(txtAsrReminder);
                    ListPreference remindermaghribPref = (ListPreference) findPreference("remindermaghribKey");
                    remindermaghribPref.setSummary(txtMaghribReminder);
                    ListPreference reminderisyaaPref = (ListPreference) findPreference("reminderisyaaKey");
                    reminderisyaaPref.setSummary(txtIsyaaReminder);
                }
            }


        };

        // This is the file that getDefaultSharedPreferences uses, so edits made by the preference
        // widgets and the listener's own commit() calls are reported here. SharedPreferences holds
        // its listeners only weakly, so the listener field is what keeps this callback alive
        // until onDestroy unregisters it.
        SharedPreferences prefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        // Registration comes last, so the setup work in onCreate is not reported. Only edits made
        // after this line reach the listener.
        prefs.registerOnSharedPreferenceChangeListener(listener);

    }

    /**
     * Layout preparation is only the toolbar insertion. onCreate's order depends on it running
     * before the XML is loaded.
     */
    private void prepareLayout() {
        attachToolBar();
    }

    private void attachToolBar() {
        // Child 0 of the content frame is the view that PreferenceActivity installed in
        // super.onCreate. It is lifted out and placed inside the toolbar layout.
        ViewGroup root = findViewById(android.R.id.content);
        View content = root.getChildAt(0);
        LinearLayout toolbarContainer = (LinearLayout) View.inflate(this, R.layout.preferences_new, null);
        // The content view must lose its old parent before addView. A view that still has a parent
        // makes addView throw IllegalStateException.
        root.removeAllViews();
        // The preference list is appended after the container's existing children from
        // preferences_new, then the container replaces it as the frame's only child.
        toolbarContainer.addView(content);
        root.addView(toolbarContainer);

        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        // SRC_ATOP with white paints every visible pixel of the arrow white and keeps its
        // transparent areas.
        upArrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);

        mToolBar = toolbarContainer.findViewById(R.id.toolbar);
        // The activity title set here is overwritten with "Settings" by buildLegacyPreferences,
        // which runs right after.
        mToolBar.setTitle(getTitle());
        mToolBar.setNavigationIcon(upArrow);
        // The arrow calls finish() directly, without onBackPressed. On this path the counter step
        // and setResult are skipped, and the caller receives the default RESULT_CANCELED.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Depends on mToolBar, so it must run after attachToolBar. It loads the XML that every later
     * findPreference searches.
     */
    private void buildLegacyPreferences() {
        mToolBar.setTitle("Settings");
        addPreferencesFromResource(R.xml.prefs_general);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the same way as the toolbar arrow and also bypasses
        // onBackPressed, so no counter step and no RESULT_OK. Any other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Finishes and relaunches with the same intent. The new instance runs onCreate again and
     * re-reads strKod_asal and strKodIndo_asal from storage.
     */
    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // Only logs. No state is saved here, because every change is already written to
        // SharedPreferences as it happens.
        super.onPause();
        Log.d("KIBLAT", "onPause");
    }

    @Override
    protected void onDestroy() {
        // After this the listener no longer receives changes. It must be the same listener object
        // that onCreate registered.
        super.onDestroy();
        getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener);
    }

    // Back button when the back button is pressed
    @Override
    public void onBackPressed() {
        // A new handler is opened on each back press, and each branch below closes it after its
        // update.
        KodDatabaseHandler db = new KodDatabaseHandler(getApplicationContext());
        String currentSeq = db.getInterstitial();
        // If the stored value is not a decimal integer, NumberFormatException is thrown here,
        // before any update or setResult.
        Integer.parseInt(currentSeq);

        // Moves the counter one step: "1" becomes "2" and so on up to "5", which becomes "6".
        // Every other value, including "6" and "7", is written as "7". For example, "3" becomes
        // "4", and "6" becomes "7".
        if (currentSeq.equals("1")) {
            db.updateInterstitial("2");
            db.close();
        } else if (currentSeq.equals("2")) {
            db.updateInterstitial("3");
            db.close();
        } else if (currentSeq.equals("3")) {
            db.updateInterstitial("4");
            db.close();
        } else if (currentSeq.equals("4")) {
            db.updateInterstitial("5");
            db.close();
        } else if (currentSeq.equals("5")) {
            db.updateInterstitial("6");
            db.close();
        } else {
            db.updateInterstitial("7");
            db.close();
        }

        // An empty intent carries RESULT_OK. setResult must run before super.onBackPressed
        // finishes the activity, or the caller would get the result that was in place at finish
        // time.
        Intent mIntent = new Intent();

        setResult(RESULT_OK, mIntent);
        super.onBackPressed();
    }

}
