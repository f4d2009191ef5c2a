/*
 * Drives the first-run location pickers under Robolectric through the AppDriver helpers, picking a
 * country, then a state or province, then a zone or city. Each test checks the preferences,
 * database row and main-screen text that result, and the last test relaunches to check that the
 * pickers are skipped. Geocoder calls go to GeocoderFromStub, which reads the prayertimes.server
 * system property. Tests that set the property also start a StubServer, and tearDown clears both
 * so the next test sees no geocoder.
 */
package com.caldano.prayertimes;

import static com.caldano.prayertimes.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.caldano.prayertimes.activities.MainActivity;
import com.caldano.prayertimes.db.KodDatabaseHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stub.StubServer;

/** Jobs 1 and 2: the first-run location pickers, and later launches. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderFromStub.class)
public class FirstRunTest {

    /**
     * Set only by tests that need the reverse geocoder; otherwise null, which tearDown checks
     * before stopping it.
     */
    private StubServer stub;

    @After
    public void tearDown() {
        // Cleared so that a later test in the same JVM takes GeocoderFromStub's no-geocoder
        // IOException path.
        System.clearProperty("prayertimes.server");
        if (stub != null) {
            stub.stop();
        }
    }

    @Test
    public void malaysiaZoneIsStoredAndTheMainScreenOpens() {
        launch();
        choose("Malaysia");
        choose("Selangor");
        choose("Gombak");
        MainActivity main = openMain();

        // The chosen Malaysian zone ends up under three keys: the method value, the state code and
        // the zone code.
        assertEquals("1", prefs().getString("calculationKey", null));
        assertEquals("N17", prefs().getString("downloadType", null));
        assertEquals("SGR01", prefs().getString("downloadTypeZon", null));
        KodDatabaseHandler db = new KodDatabaseHandler(app());
        assertEquals(1, db.getRowCount());
        // The stored location row has no share text or contact e-mail.
        assertNull(db.getShareContent());
        assertNull(db.getContactEmail());
        assertTrue(text(main, R.id.txtLocation).startsWith("Gombak"));
    }

    @Test
    public void indonesiaCityIsStoredWithTheIndonesianTables() {
        launch();
        choose("Indonesia");
        choose("Jawa Barat");
        choose("Bandung");
        MainActivity main = openMain();

        // Choosing Indonesia stores method 9 and writes the province and city codes under their
        // own Indo keys, not the Malaysian ones.
        assertEquals("9", prefs().getString("calculationKey", null));
        assertEquals("PRO9", prefs().getString("downloadTypeIndo", null));
        assertEquals("IND80", prefs().getString("downloadTypeIndoKota", null));
        assertEquals("Kota Bandung", text(main, R.id.txtLocation));
    }

    @Test
    public void otherIndonesianProvinceIsComputed() {
        launch();
        choose("Indonesia");
        // Picking Other instead of a province still stores a method, 5, the same value the
        // no-geocoder fallback test expects.
        choose("Other");
        choose("Jakarta");
        openMain();

        assertEquals("5", prefs().getString("calculationKey", null));
    }

    @Test
    public void otherCountryTakesTheMethodOfTheGeocodedCountry() throws Exception {
        // The server's base URL is published through the property GeocoderFromStub reads, so the
        // app's geocoder lookups reach this server.
        stub = StubServer.start(0, "12");
        System.setProperty("prayertimes.server", stub.baseUrl());
        // Although the device is set offline, the test still expects the geocoded country's
        // method, so the country lookup must not be skipped.
        setOnline(false);
        setGps(21.42, 39.83);
        launch();
        choose("Other countries");
        MainActivity main = openMain();

        assertEquals("6", prefs().getString("calculationKey", null));
        assertEquals("Umm al-Qura, Makkah", text(main, R.id.cal_method));
    }

    @Test
    public void otherCountryWithoutGeocoderFallsBackToMwl() {
        // No server property is set, so GeocoderFromStub throws an IOException and the app is
        // expected to fall back to method 5.
        setGps(30.04, 31.24);
        launch();
        choose("Other countries");
        openMain();

        assertEquals("5", prefs().getString("calculationKey", null));
    }

    @Test
    public void backGoesUpOneLevel() {
        launch();
        choose("Indonesia");
        choose("Jakarta");
        AlertDialog cities = picker();
        // The neutral button acts as back. From the city list it returns to the province list, and
        // pressed again it returns to the country list.
        cities.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs the posted main-looper work, so the previous picker is showing before picker()
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Arrays.asList(shadowOf(picker()).getItems()).contains("Jawa Barat"));

        picker().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Arrays.asList(shadowOf(picker()).getItems()).contains("Other countries"));
    }

    @Test
    public void laterLaunchGoesStraightToTheMainScreenAndCountsTheDay() {
        launch();
        // Read as a string, the interstitial counter is 2 after the first launch and 1 after the
        // second, so each launch changes it.
        assertEquals("2", new KodDatabaseHandler(app()).getInterstitial());
        choose("Malaysia");
        choose("Johor");
        choose("Pulau Aur");
        openMain();

        // A launch with a stored location is expected to open the main screen with no picker
        // choices.
        launch();
        MainActivity main = openMain();
        assertEquals("1", new KodDatabaseHandler(app()).getInterstitial());
        assertEquals("Pulau Aur dan Pulau Pemanggil", text(main, R.id.txtLocation));
    }
}
