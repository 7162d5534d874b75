/*
 * Tests the candidate screen: the photo taken through the camera, the field checks run on submit,
 * the permission refusal dialog and leaving with the back key. open builds the screen with the
 * interviewer extras the previous screen passes. takePhoto drives the camera round trip with
 * permissions granted, and fill types the four fields and taps submit. Each check reads the toast,
 * the started intent or the files under getFilesDir().
 */
package com.garvetia.interviewapp;

import static com.garvetia.interviewapp.AppTestSupport.click;
import static com.garvetia.interviewapp.AppTestSupport.idle;
import static com.garvetia.interviewapp.AppTestSupport.toastText;
import static com.garvetia.interviewapp.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CandidateDetailTest {
    /**
     * Granting all three before the tap lets the screen start the camera instead of asking for
     * permissions.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static Candidate_Detail open() {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("hrEmailID", "hr@company.example")
                .putExtra("interviewerName", "Asha")
                .putExtra("interviewerMobileNumber", "9876543210");
        // The checks compare against these interviewer values: a candidate mobile number or email
        // equal to them is refused.
        return Robolectric.buildActivity(Candidate_Detail.class, intent).setup().get();
    }

    /** Taps the photo with the permissions granted and answers the camera with a picture. */
    static File takePhoto(Candidate_Detail activity) {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        click(activity.profileImg);
        // The camera start is recorded, not performed. Its intent is matched by the reply below.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        // receiveResult delivers the picture, as the data extra, to the activity's
        // onActivityResult under the camera's request code.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // A saved photo is named by 12 digits followed by image.jpg, and exactly one must exist
        // after each shot.
        File[] files = activity.getFilesDir().listFiles((dir, name) -> name.matches("\\d{12}image\\.jpg"));
        assertEquals(1, files.length);
        return files[0];
    }

    static void fill(Candidate_Detail activity, String name, String mobile, String email, String designation) {
        activity.etName.setText(name);
        activity.etmobileNumber.setText(mobile);
        activity.etEmail.setText(email);
        activity.etdesignation.setText(designation);
        click(activity.imgcandidatesubmit);
    }

    @Test
    public void photoIsSavedShownAndCarriedToRecording() throws Exception {
        Candidate_Detail activity = open();
        File photo = takePhoto(activity);
        assertTrue(photo.length() > 0);
        // Glide loads the picture off the main thread, so the test waits until the image view
        // holds Glide's drawable.
        waitUntil(() -> activity.profileImg.getDrawable() instanceof GlideBitmapDrawable);
        // A second shot must overwrite the first file rather than add another, since takePhoto
        // finds a single match and it must equal the first.
        assertEquals(photo, takePhoto(activity));

        fill(activity, "Ravi", "9123456780", "ravi@mail.example", "Engineer");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Recording_Screen.class.getName(), intent.getComponent().getClassName());
        // Only the file name travels in the path extra. The next screen finds the file under its
        // files folder.
        assertEquals(photo.getName(), intent.getStringExtra("path"));
        assertEquals("Ravi", intent.getStringExtra("candidateName"));
        assertEquals("9123456780", intent.getStringExtra("candidateMobileNumber"));
        assertEquals("ravi@mail.example", intent.getStringExtra("candidateEmailId"));
        assertEquals("Engineer", intent.getStringExtra("candidatedesignation"));
        assertEquals("hr@company.example", intent.getStringExtra("hrEmailID"));
        assertEquals("Asha", intent.getStringExtra("interviewerName"));
        assertEquals("9876543210", intent.getStringExtra("interviewerMobileNumber"));
    }

    @Test
    public void checksEachFieldInOrder() {
        Candidate_Detail activity = open();
        // Each row breaks one field and names the toast it expects. Rows follow the order of the
        // screen's checks, so the first failing field decides the message. The last row is valid,
        // but this screen never took a photo, which is checked last.
        String[][] cases = {
                {"", "9123456780", "ravi@mail.example", "Engineer", "Please Enter Name"},
                {"Ravi", "", "ravi@mail.example", "Engineer", "Please Enter Mobile Number"},
                {"Ravi", "912345678", "ravi@mail.example", "Engineer", "Please Enter 10 digit Mobile Number"},
                {"Ravi", "9876543210", "ravi@mail.example", "Engineer", "Mobile number can't be same as interviewer mobile number."},
                {"Ravi", "9123456780", "", "Engineer", "Please enter email Id"},
                {"Ravi", "9123456780", "ravi@", "Engineer", "Please Enter correct email format"},
                {"Ravi", "9123456780", "hr@company.example", "Engineer", "Email id can't be same as interviewer email id."},
                {"Ravi", "9123456780", "ravi@mail.example", "", "Please enter designation"},
                {"Ravi", "9123456780", "ravi@mail.example", "Engineer", "Please Take photo"},
        };
        for (String[] c : cases) {
            fill(activity, c[0], c[1], c[2], c[3]);
            assertEquals(c[4], toastText());
        }
        // No row got past the checks, so no screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void permissionsDeniedForGoodShowThePermissionDialog() {
        Candidate_Detail activity = open();
        click(activity.profileImg);
        // Without the grants, Robolectric records the permission request as a started intent with
        // this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The screen asks for its permissions with code 2100, and the reply below must reuse it.
        assertEquals(2100, request.requestCode);
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Calling the callback directly acts as the user refusing every permission.
        activity.onRequestPermissionsResult(2100, request.requestedPermissions, denied);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("For proper functioning of app"));
        // After the refusal no camera is started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void backAfterPhotoDeletesItOnOk() {
        Candidate_Detail activity = open();
        File photo = takePhoto(activity);
        // With a photo taken, back does not leave at once but shows a snackbar. idle lets the
        // snackbar appear.
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        // The snackbar action deletes the saved photo and then finishes the screen.
        click(activity.findViewById(android.support.design.R.id.snackbar_action));
        assertFalse(photo.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutPhotoLeavesAtOnce() {
        Candidate_Detail activity = open();
        // Without a photo there is nothing to delete, so back finishes the screen at once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
