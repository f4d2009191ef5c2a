package com.caldano.prayertimes;

import static com.caldano.prayertimes.AppDriver.*;

import com.caldano.prayertimes.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import stub.StubServer;

/**
 * Starts the app in Robolectric from SplashScreen, answers the first-run pickers with the choices
 * given (for example "Malaysia/Selangor/Gombak", "Indonesia/Jakarta/Jakarta" or
 * "Other countries/21.42,39.83", a part "lat,lon" being the GPS position), with the stub server
 * running and the app's server setting pointing at it, and prints the main screen.
 */
public class AppRun {

    public static void main(String[] args) throws Exception {
        // The stub publishes the app's own versionCode: no update to announce.
        StubServer stub = StubServer.start(0, "12");
        System.setProperty("prayertimes.server", stub.baseUrl());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("apprun.choices", args.length > 0 ? String.join(" ", args) : "Malaysia/Selangor/Gombak");
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getMessage() + "\n" + f.getTrace()));
        stub.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = GeocoderFromStub.class)
    public static class Run {

        @Test
        public void run() {
            String[] choices = System.getProperty("apprun.choices").split("/");
            for (String choice : choices) {
                if (choice.trim().matches("-?[0-9.]+\\s*,\\s*-?[0-9.]+")) {
                    String[] ll = choice.split(",");
                    setGps(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()));
                }
            }
            launch();
            for (String choice : choices) {
                if (!choice.trim().matches("-?[0-9.]+\\s*,\\s*-?[0-9.]+")) {
                    choose(choice.trim());
                }
            }
            MainActivity main = openMain();
            String method = prefs().getString("calculationKey", "1");
            if (!method.equals("1") && !method.equals("9")) {
                waitFor(() -> !text(main, R.id.txtLocation).isEmpty());
            }
            System.out.println();
            System.out.println("Location : " + text(main, R.id.txtLocation));
            System.out.println("Method   : " + text(main, R.id.cal_method) + " (calculationKey " + method + ")");
            System.out.println("Date     : " + text(main, R.id.tarikh));
            System.out.println("Day      : " + text(main, R.id.hari_solat));
            for (int i = 0; i < list(main).getAdapter().getCount(); i++) {
                HashMap<String, String> row = row(main, i);
                System.out.printf("  %-8s %-12s%s%n", row.get("title"), row.get("duration"),
                        "1".equals(row.get("highlight_status")) ? "  <- now" : "");
            }
            System.out.println();
        }
    }
}
