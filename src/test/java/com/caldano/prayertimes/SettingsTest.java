/*
 * Opens SettingActivity the way the main screen does, through its settings menu item. It checks
 * list preference summaries, which preferences exist for each calculation method, the zone or city
 * list that opens after a state or province change, and the result returned on leaving.
 * openSettings keeps the MainActivity and the launching Intent in fields, so a test can hand the
 * result back to the main screen and watch it reload.
 */
package com.caldano.prayertimes;

import static com.caldano.prayertimes.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.caldano.prayertimes.activities.MainActivity;
import com.caldano.prayertimes.activities.SettingActivity;
import com.caldano.prayertimes.db.KodDatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Job 7: the settings screen opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set by openSettings and used afterwards to deliver the settings result and inspect the
     * reloaded list.
     */
    private MainActivity main;
    private Intent settingsIntent;

    /**
     * Checks that the started activity is SettingActivity, then builds it from that same Intent so
     * its extras arrive as they would on a device.
     */
    private SettingActivity openSettings(String... keyValues) {
        main = startWith(keyValues);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), started.intent.getComponent().getClassName());
        settingsIntent = started.intent;
        return Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
    }

    @SuppressWarnings("deprecation")
    private static ListPreference pref(SettingActivity settings, String key) {
        // findPreference returns null when a preference is absent for the current method, which
        // several assertions rely on.
        return (ListPreference) settings.findPreference(key);
    }

    @Test
    public void summariesAndTheGroupFollowTheMethod() {
        SettingActivity settings = openSettings("calculationKey", "1", "downloadType", "N17", "downloadTypeZon", "SGR01");

        assertEquals("Malaysia, Brunei, Singapore", pref(settings, "calculationKey").getSummary());
        assertEquals("English", pref(settings, "bahasaKey").getSummary());
        assertEquals("Adzan", pref(settings, "alertKey").getSummary());
        assertEquals("0 day", pref(settings, "hijriKey").getSummary());
        assertEquals("Never", pref(settings, "reminderisyaaKey").getSummary());
        assertEquals("Selangor", pref(settings, "downloadType").getSummary());
        assertTrue(pref(settings, "downloadTypeZon").getSummary().toString().startsWith("Gombak"));
        // Under method 1 the juristic and Indonesian preferences are absent.
        assertNull(pref(settings, "juricticKey"));
        assertNull(pref(settings, "downloadTypeIndo"));

        // Setting 4 removes the zone preferences and brings in the adjustment preferences with
        // their default summaries.
        pref(settings, "calculationKey").setValue("4");
        assertEquals("Islamic Society of North America (ISNA)", pref(settings, "calculationKey").getSummary());
        assertNull(pref(settings, "downloadType"));
        assertEquals("Shafii", pref(settings, "juricticKey").getSummary());
        assertEquals("None", pref(settings, "latitudeKey").getSummary());
        assertEquals("0 minute", pref(settings, "fajrKey").getSummary());
        // Summaries use "minute" for 0 and "minutes" for 3.
        pref(settings, "maghribKey").setValue("3");
        assertEquals("3 minutes", pref(settings, "maghribKey").getSummary());

        // Value 9 removes the juristic preference and adds the Indonesian province and city
        // preferences.
        pref(settings, "calculationKey").setValue("9");
        assertNull(pref(settings, "juricticKey"));
        assertEquals("Indonesia", pref(settings, "calculationKey").getSummary());
        assertNotNull(pref(settings, "downloadTypeIndoKota"));
    }

    @Test
    public void newStateOpensItsZonesAndBackReloadsTheMainScreen() {
        SettingActivity settings = openSettings("calculationKey", "1", "downloadType", "N17", "downloadTypeZon", "SGR01");
        // Changing the state resets the stored zone to the new state's zone, limits the zone list
        // to that state's zones, and opens that list at once.
        pref(settings, "downloadType").setValue("N3");

        assertEquals("JHR01", prefs().getString("downloadTypeZon", null));
        assertEquals(Arrays.asList("JHR01"), Arrays.asList(pref(settings, "downloadTypeZon").getEntryValues()));
        assertEquals("Pulau Aur dan Pulau Pemanggil", pref(settings, "downloadTypeZon").getSummary());
        Dialog zones = ShadowDialog.getLatestDialog();
        assertTrue(zones.isShowing());
        zones.dismiss();

        // Leaving settings with back moves the interstitial counter from 2 to 3 and returns
        // RESULT_OK.
        assertEquals("2", new KodDatabaseHandler(app()).getInterstitial());
        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals("3", new KodDatabaseHandler(app()).getInterstitial());

        android.widget.ListAdapter before = list(main).getAdapter();
        // The result is delivered by hand to the main screen, which is expected to rebuild the
        // list and show the new zone.
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_OK, new Intent());
        waitFor(() -> list(main).getAdapter() != before);
        assertEquals("Pulau Aur dan Pulau Pemanggil", text(main, R.id.txtLocation));
    }

    @Test
    public void newProvinceOpensItsCities() {
        SettingActivity settings = openSettings("calculationKey", "9", "downloadTypeIndo", "PRO6", "downloadTypeIndoKota", "IND58");
        assertEquals("Jakarta", pref(settings, "downloadTypeIndoKota").getSummary());
        pref(settings, "downloadTypeIndo").setValue("PRO9");

        assertEquals("IND80", prefs().getString("downloadTypeIndoKota", null));
        assertEquals("Kota Bandung", pref(settings, "downloadTypeIndoKota").getSummary());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void toolbarArrowClosesWithoutResult() {
        SettingActivity settings = openSettings("calculationKey", "1", "downloadTypeZon", "SGR01");
        ViewGroup toolbar = (Toolbar) settings.findViewById(R.id.toolbar);
        assertEquals("Settings", ((Toolbar) toolbar).getTitle());
        // The navigation arrow is an ImageButton child of the Toolbar, so each such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        // The arrow finishes with RESULT_CANCELED, unlike back, which gives RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
    }
}
