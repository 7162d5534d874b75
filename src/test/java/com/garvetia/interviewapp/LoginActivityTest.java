/*
 * Tests the login screen against the StandInServer in its two modes: e-mail with password, and a
 * five-character web code typed into the same email field. setUp starts a fresh server and outbox
 * and only then builds the activity, and tearDown stops the server and clears the property. A
 * successful login saves the account, finishes the screen and opens the start screen. Refusals,
 * form errors and lost connections show a toast and keep the form.
 */
package com.garvetia.interviewapp;

import static com.garvetia.interviewapp.AppTestSupport.EMAIL;
import static com.garvetia.interviewapp.AppTestSupport.PASSWORD;
import static com.garvetia.interviewapp.AppTestSupport.WEB_CODE;
import static com.garvetia.interviewapp.AppTestSupport.click;
import static com.garvetia.interviewapp.AppTestSupport.nextStarted;
import static com.garvetia.interviewapp.AppTestSupport.toastText;
import static com.garvetia.interviewapp.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;

import com.garvetia.interviewapp.utility.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StandInServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer(AppTestSupport.newOutbox());
        // The activity is built after startServer has set the server property.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so no later test reads the address of a server already stopped.
        System.clearProperty("interviewapp.server");
    }

    private void submit(String email, String password) {
        activity.etEmail.setText(email);
        activity.etPassword.setText(password);
        click(activity.imgLoginSubmit);
    }

    /** The account is saved, its password not as plain text, and the start screen opens. */
    private void assertSignedIn() throws InterruptedException {
        // The login answer arrives from a worker thread, so the wait polls until the screen
        // finishes.
        waitUntil(activity::isFinishing);
        assertEquals(StartInterview.class.getName(), nextStarted(activity));
        assertEquals(EMAIL, PreferenceStore.getEmail(activity));
        // PreferenceStore gives back the plain password, while the raw preference under the key
        // password holds other text.
        assertEquals(PASSWORD, PreferenceStore.getPassword(activity));
        assertNotEquals(PASSWORD, PreferenceManager.getDefaultSharedPreferences(activity).getString("password", null));
    }

    @Test
    public void accountLoginAcceptedSavesAccountAndOpensStartScreen() throws Exception {
        submit(EMAIL, PASSWORD);
        assertSignedIn();
    }

    @Test
    public void accountLoginRefusedShowsDescAndSavesNothing() throws Exception {
        // The server refuses the pair, and the toast shows its description. No account is saved.
        submit(EMAIL, "wrong-password");
        waitUntil(() -> toastText() != null);
        assertEquals("Wrong e-mail or password", toastText());
        assertNull(PreferenceStore.getEmail(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void accountFormChecks() {
        // These errors come from checks on the form before any request: email format first, then
        // an empty password, then one shorter than six characters.
        String[][] cases = {
                {"not-an-email", PASSWORD, "Please Enter correct email format"},
                {EMAIL, "", "Please Enter password"},
                {EMAIL, "12345", "Please enter 6 digit password"},
        };
        for (String[] c : cases) {
            submit(c[0], c[1]);
            assertEquals(c[2], toastText());
        }
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen refuses to send and says so in a toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(EMAIL, PASSWORD);
        assertEquals("Please connect to internet", toastText());
        // Offline, the app link also starts nothing. With a network it opens a browser, as
        // appLinkOpensBrowser checks.
        click(activity.dataMailLink);
        assertNull(nextStarted(activity));
    }

    @Test
    public void webCodeModeSwapsTheFormBackAndForth() {
        // The button switches the form to web-code mode, showing the steps and hiding the
        // password. A second press switches back and restores the button label.
        click(activity.btn_loginviaweb);
        assertEquals(View.VISIBLE, activity.ll_layout.getVisibility());
        assertEquals(View.INVISIBLE, activity.password_text_input_layout.getVisibility());
        Spanned steps = (Spanned) activity.txt_label1.getText();
        // The steps text carries exactly one image span.
        assertEquals(1, steps.getSpans(0, steps.length(), ImageSpan.class).length);
        click(activity.btn_loginviaweb);
        assertEquals(View.INVISIBLE, activity.ll_layout.getVisibility());
        assertEquals("Login via ExampleMail web login", activity.btn_loginviaweb.getText().toString());
    }

    @Test
    public void webCodeAcceptedSavesDecryptedPassword() throws Exception {
        click(activity.btn_loginviaweb);
        // In web-code mode the code is typed into the email field.
        activity.etEmail.setText(WEB_CODE);
        click(activity.imgLoginSubmit);
        assertSignedIn();
        // After a web-code login, no log line may hold the mailbox address or the text Lpass.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("Lpass") || item.msg.contains(EMAIL));
        }
    }

    @Test
    public void webCodeChecksAndUnknownCode() throws Exception {
        click(activity.btn_loginviaweb);
        // An empty code and then a four-character code are refused before any request. A
        // five-character code the server does not know is refused by the server's answer, which
        // arrives later.
        click(activity.imgLoginSubmit);
        assertEquals("Please enter code", toastText());
        activity.etEmail.setText("AB12");
        click(activity.imgLoginSubmit);
        assertEquals("Please enter 5 digit web code ", toastText());
        activity.etEmail.setText("ZZ99Z");
        click(activity.imgLoginSubmit);
        waitUntil(() -> "Please enter a valid code".equals(toastText()));
        assertNull(PreferenceStore.getEmail(activity));
    }

    @Test
    public void unreachableServerShowsErrorAndKeepsForm() throws Exception {
        // With the server stopped the request fails. Any toast will do, but the form must stay and
        // no account may be saved.
        server.stop();
        submit(EMAIL, PASSWORD);
        waitUntil(() -> toastText() != null);
        assertFalse(activity.isFinishing());
        assertNull(PreferenceStore.getEmail(activity));
    }

    @Test
    public void tapOnPasswordDrawableTogglesVisibility() {
        long now = SystemClock.uptimeMillis();
        // One pixel in from the right edge, where the field's drawable sits. An ACTION_UP there
        // shows the password, and the same event a second time hides it again.
        float x = activity.etPassword.getRight() - 1;
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0);
        activity.etPassword.dispatchTouchEvent(up);
        assertFalse(activity.etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.etPassword.dispatchTouchEvent(up);
        assertTrue(activity.etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void appLinkOpensBrowser() {
        click(activity.dataMailLink);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link opens as a VIEW intent on the app link address.
        assertEquals("https://applink.example/app", intent.getDataString());
    }
}
