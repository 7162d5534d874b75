/*
 * Tests the recording screen: starting and stopping a recording, mailing it with the candidate's
 * photo through the StandInServer, and the queue of interview records kept in PreferenceStore when
 * a send fails or the device is offline. setUp saves a working account and the receiver address
 * and starts a server whose outbox collects each mail as a file. open writes a small photo file
 * and builds the screen with the extras the candidate screen sends, and start grants the
 * microphone and begins recording. Each test then checks the mails, the saved records and the
 * files left under getFilesDir().
 */
package com.garvetia.interviewapp;

import static com.garvetia.interviewapp.AppTestSupport.PASSWORD;
import static com.garvetia.interviewapp.AppTestSupport.click;
import static com.garvetia.interviewapp.AppTestSupport.nextStarted;
import static com.garvetia.interviewapp.AppTestSupport.toastText;
import static com.garvetia.interviewapp.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.MediaRecorder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvetia.interviewapp.utility.PreferenceStore;

import jakarta.mail.Message;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecordingScreenTest {
    /**
     * Fits the 12-digit name pattern the candidate screen gives saved photos.
     */
    private static final String PHOTO = "150126103000image.jpg";
    private File outbox;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        outbox = AppTestSupport.newOutbox();
        server = AppTestSupport.startServer(outbox);
        AppTestSupport.saveAccount(PASSWORD);
        PreferenceStore.saveReceiverEmail(RuntimeEnvironment.getApplication(), "hr@company.example");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("interviewapp.server");
    }

    private Recording_Screen open(String photo) throws IOException {
        // The screen attaches the photo by the name in the path extra, so a file of that name must
        // exist under getFilesDir().
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), photo).toPath(), new byte[]{1, 2, 3});
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("interviewerName", "Asha").putExtra("hrEmailID", "hr@company.example")
                .putExtra("interviewerMobileNumber", "9876543210").putExtra("candidateName", "Ravi")
                .putExtra("candidateEmailId", "ravi@mail.example").putExtra("candidateMobileNumber", "9123456780")
                .putExtra("candidatedesignation", "Engineer").putExtra("path", photo);
        return Robolectric.buildActivity(Recording_Screen.class, intent).setup().get();
    }

    /** Start, Ok in the dialog, a few seconds of recording (written as the microphone would). */
    private void start(Recording_Screen activity) throws IOException {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(activity.imgbtnstart);
        // The start button asks for confirmation first, and recording begins on its Ok button.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Three seconds of looper clock let the timer tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Robolectric's recorder writes no file, so bytes are put at the recording path for the
        // mail to attach.
        Files.write(new File(activity.recordingPath).toPath(), new byte[]{4, 5, 6});
    }

    private PopupWindow stopAndWaitForPopup(Recording_Screen activity) throws Exception {
        // The earlier popup is kept so the wait below ends only when a new one appears, which
        // happens once the send on another thread has answered.
        PopupWindow previous = shadowOf(activity.getApplication()).getLatestPopupWindow();
        click(activity.imgbtnstop);
        waitUntil(() -> shadowOf(activity.getApplication()).getLatestPopupWindow() != previous);
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    private File[] mails() {
        File[] mails = outbox.listFiles();
        // listFiles gives null while the outbox directory is missing or unreadable.
        return mails == null ? new File[0] : mails;
    }

    @Test
    public void recordingIsMailedThenCleanedUp() throws Exception {
        Recording_Screen activity = open(PHOTO);
        start(activity);
        String recording = new File(activity.recordingPath).getName();
        assertEquals(View.VISIBLE, activity.imgbtnstop.getVisibility());
        // The timer has moved from zero.
        assertNotEquals("00:00:00", activity.tvTimer.getText().toString());
        // Back during a recording is ignored.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        PopupWindow popup = stopAndWaitForPopup(activity);
        TextView message = popup.getContentView().findViewById(R.id.textMsgwithEmail);
        // The popup names the address the mail went to.
        assertTrue(message.getText().toString().contains("hr@company.example"));
        assertEquals(1, mails().length);
        MimeMessage mail;
        // Each outbox file holds one whole mail in MIME form, read back here with a bare mail
        // session.
        try (FileInputStream in = new FileInputStream(mails()[0])) {
            mail = new MimeMessage(Session.getInstance(new Properties()), in);
        }
        assertEquals("hr@company.example", mail.getRecipients(Message.RecipientType.TO)[0].toString());
        assertEquals("Ravi(Engineer)", mail.getSubject());
        MimeMultipart parts = (MimeMultipart) mail.getContent();
        assertTrue(((String) parts.getBodyPart(0).getContent()).contains("9123456780"));
        // The mail has three parts in this order: the text body with the candidate's details, then
        // the photo as an attachment, then the recording.
        assertEquals(3, parts.getCount());
        assertEquals(PHOTO, parts.getBodyPart(1).getFileName());
        assertEquals(recording, parts.getBodyPart(2).getFileName());
        assertEquals(Part.ATTACHMENT, parts.getBodyPart(1).getDisposition());
        // After a sent mail, the photo and recording are deleted and the record queue is empty.
        assertEquals(0, activity.getFilesDir().list().length);
        assertEquals(0, PreferenceStore.getInterviewRecords(activity).length());

        // Same person brings the start button back for another recording of this candidate, which
        // is mailed as a second message.
        click(popup.getContentView().findViewById(R.id.btnSamePerson));
        assertEquals(View.VISIBLE, activity.imgbtnstart.getVisibility());
        start(activity);
        popup = stopAndWaitForPopup(activity);
        assertEquals(2, mails().length);
        // No thanks opens the start screen and closes this one.
        click(popup.getContentView().findViewById(R.id.tvNothanks));
        assertEquals(StartInterview.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedOrUnreachableSendKeepsTheRecords() throws Exception {
        // A wrong password makes the server refuse the first send. The server is stopped after
        // each round, so the second send cannot connect.
        AppTestSupport.saveAccount("wrong-password");
        for (int records = 1; records <= 2; records++) {
            Recording_Screen activity = open(PHOTO);
            start(activity);
            click(activity.imgbtnstop);
            waitUntil(activity::isFinishing);
            assertEquals(StartInterview.class.getName(), nextStarted(activity));
            // Each failed send shows one toast reading error, leaves for the start screen and
            // keeps its record, so the queue grows to the round number.
            assertEquals(records, ShadowToast.shownToastCount());
            assertEquals("error", toastText());
            assertEquals(records, PreferenceStore.getInterviewRecords(activity).length());
            server.stop();
        }
        // Neither attempt reached the outbox.
        assertEquals(0, mails().length);
    }

    /** A recorder that has captured no audio yet: its stop() throws, as a device's does. */
    @Implements(MediaRecorder.class)
    public static class ShadowEmptyMediaRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            throw new RuntimeException("stop failed");
        }
    }

    @Test
    @Config(shadows = ShadowEmptyMediaRecorder.class)
    public void stopRightAfterStartStillSavesTheRecord() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, so stopping only queues the record and sends nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        Recording_Screen activity = open(PHOTO);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(activity.imgbtnstart);
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Stop comes straight after the confirmation with no looper time, so the recorder's stop
        // throws. The record is still saved and the start screen opened.
        click(activity.imgbtnstop);
        assertEquals(StartInterview.class.getName(), nextStarted(activity));
        assertEquals(1, PreferenceStore.getInterviewRecords(activity).length());
    }

    @Test
    public void offlineRecordIsQueuedForTheNextSend() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored for the second recording.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Recording_Screen first = open(PHOTO);
        start(first);
        click(first.imgbtnstop);
        assertEquals(StartInterview.class.getName(), nextStarted(first));
        assertEquals(1, PreferenceStore.getInterviewRecords(first).length());
        File unused = new File(first.getFilesDir(), "unused.jpg");
        Files.write(unused.toPath(), new byte[]{7});
        // deleteUnusedFiles removes files that no queued record uses, and the queued recording and
        // photo stay.
        first.deleteUnusedFiles();
        assertFalse(unused.exists());
        assertTrue(new File(first.recordingPath).exists());
        assertTrue(new File(first.getFilesDir(), PHOTO).exists());

        shadowOf(cm).setActiveNetworkInfo(network);
        // A second photo name keeps the two records' files distinct.
        Recording_Screen second = open("150126104500image.jpg");
        start(second);
        // Back online, the send mails the queued record as well as the new one. The result is two
        // mails, an empty queue and an empty files folder.
        stopAndWaitForPopup(second);
        assertEquals(2, mails().length);
        assertEquals(0, PreferenceStore.getInterviewRecords(second).length());
        assertEquals(0, second.getFilesDir().list().length);
    }

    @Test
    public void refusedMicrophoneLeadsToSnackbarThenSettings() throws Exception {
        Recording_Screen activity = open(PHOTO);
        String[] audio = {Manifest.permission.RECORD_AUDIO};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Two refusals in a row. Each one shows the snackbar asking for the permission, and after
        // the second one its action opens the app's settings page.
        for (int i = 0; i < 2; i++) {
            click(activity.imgbtnstart);
            click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            // The screen asks for the microphone with request code 10, so the reply uses it.
            activity.onRequestPermissionsResult(10, audio, denied);
            AppTestSupport.idle();
            TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
            assertEquals("Please Grant Permissions to recording", text.getText().toString());
            click(activity.findViewById(android.support.design.R.id.snackbar_action));
        }
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The start button stays visible for another try.
        assertEquals(View.VISIBLE, activity.imgbtnstart.getVisibility());
    }
}
