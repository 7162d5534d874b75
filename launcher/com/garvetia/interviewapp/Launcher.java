// Starts the app in its host here, Robolectric (not a test): the stand-in server from stubs/, the
// real App, the manifest's launcher activity; after the splash delay it prints which screen opened.
// Run with: mvn -q test-compile exec:exec@launch
package com.garvetia.interviewapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/**
 * The Robolectric runner supplies the Android environment, the manifest and the App class. main
 * below drives it through JUnitCore rather than a test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) throws Exception {
        // Port 0 lets the server pick a free port, and url() reports the one chosen. Sent mail
        // lands in target/outbox.
        StandInServer server = new StandInServer(0, new File("stubs/server/accounts.properties"), new File("target/outbox"));
        // Set before runClasses so the app started inside the runner reads the server's address.
        System.setProperty("interviewapp.server", server.url());
        System.out.println("Stand-in server at " + server.url());
        Result result = JUnitCore.runClasses(Launcher.class);
        // Failures are printed in full. The exit code below is 0 only when launch ran without one.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the activity the manifest marks as launcher, whose class launch.getComponent()
        // names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, as a real launch would.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Application " + app.getClass().getName() + " launched " + launcher.getClass().getSimpleName());
        // Advances the main looper's clock by two seconds, so work the splash posts with a delay
        // runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Gives the intent the launcher activity started, or null if it started none within those
        // two seconds.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("Screen opened: " + (next == null ? "none" : next.getComponent().getClassName()));
    }
}
