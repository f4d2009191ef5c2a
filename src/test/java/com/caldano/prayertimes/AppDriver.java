package com.caldano.prayertimes;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.caldano.prayertimes.activities.MainActivity;
import com.caldano.prayertimes.activities.SplashScreen;
import com.caldano.prayertimes.db.KodDatabaseHandler;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Supplier;

/** Drives the app the way a user does: SplashScreen's pickers, then the main screen. */
public final class AppDriver {

    private AppDriver() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** Runs the main looper (its clock included) until the value is there; background tasks run meanwhile. */
    public static <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void setGps(double latitude, double longitude) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** A later launch with the location already chosen: prefs as given, the seeded row present. */
    public static MainActivity startWith(String... keyValues) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < keyValues.length; i += 2) {
            editor.putString(keyValues[i], keyValues[i + 1]);
        }
        editor.commit();
        new KodDatabaseHandler(app()).addUser("SINGAPORE", "SGP01", "Singapore");
        launch();
        return openMain();
    }

    /** Sets the device's time zone so that the local hour is now the given one. */
    public static void useLocalHour(int hour) {
        int utcHour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        int offset = Math.floorMod(hour - utcHour + 12, 24) - 12;
        // Etc/GMT zones count the other way round: Etc/GMT-8 is UTC+8.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT" + (offset > 0 ? "-" + offset : "+" + (-offset))));
    }

    /** A 24-hour "HH:mm" as a row shows it: "13:05" is "1 : 05 PM". */
    public static String twelveHour(String hhmm) {
        int h = Integer.parseInt(hhmm.substring(0, 2));
        String hour = h == 0 ? "00" : String.valueOf(h == 12 ? 12 : h % 12);
        return hour + " : " + hhmm.substring(3) + (h >= 12 ? " PM" : " AM");
    }

    /** The line of a bundled timetable for a date (dd-MM-yyyy). */
    public static String[] tableLine(String file, String code, String date) throws java.io.IOException {
        java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(app().getAssets().open(file)));
        for (String line; (line = reader.readLine()) != null; ) {
            if (line.startsWith(code + "," + date)) {
                return line.split(",");
            }
        }
        throw new AssertionError("no line for " + date);
    }

    public static SplashScreen launch() {
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    /** The picker dialog on top (progress dialogs aside). */
    public static AlertDialog picker() {
        return waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                    return (AlertDialog) d;
                }
            }
            return null;
        });
    }

    /** Clicks the first item of the open picker whose label contains the text. */
    public static void choose(String text) {
        AlertDialog d = picker();
        CharSequence[] items = shadowOf(d).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().toLowerCase().contains(text.toLowerCase())) {
                shadowOf(d).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item '" + text + "' in " + java.util.Arrays.toString(items));
    }

    /** Waits for SplashScreen's hand-over and opens the main screen with its prayer rows. */
    public static MainActivity openMain() {
        Intent intent = waitFor(() -> shadowOf(app()).peekNextStartedActivity());
        if (!MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent);
        }
        shadowOf(app()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> list(main).getAdapter());
        return main;
    }

    public static ListView list(MainActivity main) {
        return (ListView) main.findViewById(R.id.list);
    }

    public static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The row maps the screen shows: title, duration, thumb_url, highlight_status. */
    @SuppressWarnings("unchecked")
    public static HashMap<String, String> row(MainActivity main, int position) {
        return (HashMap<String, String>) list(main).getAdapter().getItem(position);
    }

    /** The row with this title. */
    public static HashMap<String, String> row(MainActivity main, String title) {
        for (int i = 0; i < list(main).getAdapter().getCount(); i++) {
            if (title.equals(row(main, i).get("title"))) {
                return row(main, i);
            }
        }
        throw new AssertionError("no row " + title);
    }
}
