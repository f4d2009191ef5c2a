/*
 * Runs the version check the app starts at launch against a local StubServer. The server URL goes
 * in a system property, and AsyncTasks run inline. After this, check() finishes the service's task
 * and returns the flag stored in the database. The test checks that the flag stays "0" for the
 * same version and turns "1" for a newer one. It also checks that the update dialog opens the
 * store page and clears the flag, and that a stopped server leaves it "0".
 */
package com.caldano.prayertimes;

import static com.caldano.prayertimes.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.caldano.prayertimes.db.KodDatabaseHandler;
import com.caldano.prayertimes.db.versi_service;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.StubServer;

/** Job 12: the version check against the stub version server (the app's versionCode is 12). */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    private StubServer stub;

    @After
    public void tearDown() {
        // Clearing the property keeps later tests from aiming at a server that is gone.
        System.clearProperty("prayertimes.server");
        stub.stop();
    }

    /** Runs versi_service as MainActivity starts it, its task to the end. */
    private static String check(Intent service) {
        Robolectric.buildService(versi_service.class, service).create().startCommand(0, 1);
        // Running the main looper's queued work lets the service's task deliver its result before
        // the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        return new KodDatabaseHandler(app()).getVersion();
    }

    @Test
    public void newerPublishedVersionShowsTheUpdateDialogOnce() throws Exception {
        stub = StubServer.start(0, "12");
        System.setProperty("prayertimes.server", stub.baseUrl());
        // Makes AsyncTasks run on the calling thread, so each check completes before it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        startWith("calculationKey", "1", "downloadTypeZon", "SGR01");
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(versi_service.class.getName(), service.getComponent().getClassName());
        // The flag is "0" before the service has ever run.
        assertEquals("0", new KodDatabaseHandler(app()).getVersion());

        // A published "12" equals the app's own version, so the flag stays "0".
        assertEquals("0", check(service));
        stub.publish("13");
        assertEquals("1", check(service));

        launch();
        openMain();
        AlertDialog update = picker();
        assertEquals("New Update Available", shadowOf(update).getTitle());
        // Showing the dialog resets the flag, so a later launch does not show it again.
        assertEquals("0", new KodDatabaseHandler(app()).getVersion());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.caldano.prayertimes", shadowOf(app()).getNextStartedActivity().getDataString());

        stub.stop();
        // With the server unreachable the check stores "0" instead of keeping the earlier "1".
        assertEquals("0", check(service));
    }
}
