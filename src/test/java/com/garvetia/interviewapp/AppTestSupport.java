/*
 * Helpers shared by the Robolectric tests. They start the StandInServer and point the app at it
 * through a system property, save the account, and drive the main looper. Robolectric's main
 * looper runs only when told, so click and waitUntil idle it after each step. waitUntil also
 * sleeps in real time so replies from worker threads can arrive. toastText and nextStarted read
 * what the app showed or started.
 */
package com.garvetia.interviewapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garvetia.interviewapp.utility.PreferenceStore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/** Shared by the tests: the stand-in server, clicks, waits and what the app shows. */
final class AppTestSupport {
    /**
     * The tests expect the server's accounts file to accept this address with this password, and
     * to accept this web code.
     */
    static final String EMAIL = "interviewer@webmail.example";
    static final String PASSWORD = "secret123";
    static final String WEB_CODE = "AB12C";

    private AppTestSupport() {
    }

    /** Starts the stand-in server on a free port and points the app's service URLs at it. */
    static StandInServer startServer(File outbox) throws IOException {
        // Port 0 lets the server choose a free port; url() reports the one it chose.
        StandInServer server = new StandInServer(0, new File("stubs/server/accounts.properties"), outbox);
        System.setProperty("interviewapp.server", server.url());
        return server;
    }

    static File newOutbox() throws IOException {
        // Returns a new empty directory on each call, so a test counts only the mails it caused.
        return Files.createTempDirectory("outbox").toFile();
    }

    static void saveAccount(String password) {
        PreferenceStore.saveEmail(RuntimeEnvironment.getApplication(), EMAIL);
        PreferenceStore.savePassword(RuntimeEnvironment.getApplication(), password);
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks there). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work on other threads (Volley, AsyncTask) to answer on the main looper. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds. Each round runs the looper so callbacks
        // posted from other threads are delivered before the check.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The text of the latest toast: the app's custom toast, or a plain one. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // The app's custom toast layout has a text view with id text. A plain toast has none, so
        // its text comes from ShadowToast instead.
        TextView custom = toast.getView() == null ? null : toast.getView().findViewById(R.id.text);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static String nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees a later start or
        // null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
