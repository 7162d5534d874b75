/*
 * Robolectric tests for the app's first screens. They cover where the splash goes with and without
 * a saved account, the start screen's interview and logout buttons, MainActivity's layout and
 * window flags, and how TextViewWithImages turns image tags into spans. Each test builds its
 * activity with setup() (create, start, resume), acts through AppTestSupport.click, and reads the
 * screen that was launched from the class name returned by nextStarted. Tests that need a
 * signed-in user call saveAccount before building the activity, so the activity finds the account
 * when it starts.
 */
package com.garvetia.interviewapp;

import static com.garvetia.interviewapp.AppTestSupport.PASSWORD;
import static com.garvetia.interviewapp.AppTestSupport.click;
import static com.garvetia.interviewapp.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.garvetia.interviewapp.utility.PreferenceStore;
import com.garvetia.interviewapp.utility.TextViewWithImages;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * Builds the splash, shows it has launched nothing at once, and then lets the main looper run
     * two seconds of simulated time. By then the splash must have finished and started its next
     * screen, whose class name is returned. The splash's delay must therefore be two seconds or
     * less for these tests to pass.
     */
    private String splashOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return nextStarted(splash);
    }

    @Test
    public void splashOpensLoginWithoutSavedAccount() {
        // Confirms that Robolectric created the app's own App class as the application object, so
        // app-level setup runs before the splash.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals(LoginActivity.class.getName(), splashOpens());
    }

    @Test
    public void splashOpensStartScreenWithSavedAccount() {
        // Saves the account before the splash is built, because the splash checks for it when it
        // starts.
        AppTestSupport.saveAccount(PASSWORD);
        assertEquals(StartInterview.class.getName(), splashOpens());
    }

    @Test
    public void startInterviewOpensInterviewerDetails() {
        StartInterview activity = Robolectric.buildActivity(StartInterview.class).setup().get();
        click(activity.imgbtnstartinterview);
        assertEquals(InterviewerDetail.class.getName(), nextStarted(activity));
    }

    /**
     * Cancelling the confirmation must leave the saved e-mail in place. Confirming must clear it,
     * start the login screen in a fresh task and finish this screen.
     */
    @Test
    public void logoutAsksThenClearsPreferencesAndOpensLoginAsNewTask() {
        AppTestSupport.saveAccount(PASSWORD);
        StartInterview activity = Robolectric.buildActivity(StartInterview.class).setup().get();
        click(activity.logout);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(AppTestSupport.EMAIL, PreferenceStore.getEmail(activity));
        click(activity.logout);
        // Each logout click shows a new dialog, so the latest one is fetched again here.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(PreferenceStore.getEmail(activity));
        // Reads the Intent directly instead of using nextStarted, because its flags are checked
        // too.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag on the Intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainActivityShowsItsLayoutInItsTheme() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A single child under the content frame shows that the activity set its own layout.
        assertEquals(1, content.getChildCount());
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
    }

    @Test
    public void textViewWithImagesShowsTaggedDrawables() {
        TextViewWithImages view = new TextViewWithImages(RuntimeEnvironment.getApplication());
        view.setText("tap [img src=ic_web_menu/] then [img src=ic_eye/]");
        Spanned text = (Spanned) view.getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        // The first span starts at index 4, just after "tap ".
        assertEquals(4, text.getSpanStart(spans[0]));
        // Setting the already converted text again must still give exactly two spans. This checks
        // that converting twice neither duplicates the spans nor drops them.
        view.setText(view.getText());
        assertEquals(2, ((Spanned) view.getText()).getSpans(0, text.length(), ImageSpan.class).length);
    }
}
