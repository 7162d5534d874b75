/*
 * Collects a candidate's name, mobile, email, designation and photo. It checks these against the
 * interviewer values passed in the starting intent, then starts Recording_Screen with every value
 * as an extra. For the photo, tapping the profile image asks for camera and storage permissions.
 * The permission callback result(...) records the outcome in permissionGranted, and
 * checkPermissions then starts ImageCapture. ImageCapture reports back through onImageCaptured,
 * which saves and shows the picture. Activity results with code 101 go back to checkPermissions,
 * and all others go to ImageCapture; back press offers to delete a saved photo before leaving.
 */
package com.garvetia.interviewapp;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvetia.interviewapp.utility.ImageCapture;
import com.garvetia.interviewapp.utility.UiHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

/**
 * Acts as its own permission callback, its own click handler for the two tappable images, and the
 * listener for captured photos.
 */
public class Candidate_Detail extends AppCompatActivity implements FullCallback, View.OnClickListener, ImageCapture.ImageCaptureListener {
    @BindView (R.id.etName)
    EditText etName;
    @BindView (R.id.etmobileNumber)
    EditText etmobileNumber;
    @BindView (R.id.etEmail)
    EditText etEmail;
    @BindView (R.id.etdesignation)
    EditText etdesignation;

    UiHelper uiHelper;
    /**
     * Points at this activity; onCreate assigns it, and later helper calls use it.
     */
    Candidate_Detail activity;

    @BindView (R.id.imgcandidatesubmit)
    ImageView imgcandidatesubmit;

    @BindView (R.id.candidateConstatinLayout)
    ConstraintLayout candidateConstatinLayout;
    /**
     * Filled from intent extras in onCreate. onClick calls equals on interviewerMobile and
     * interviewerEmail, so the starting intent must supply both.
     */
    String interviewerMobile,interviewerEmail,interviewerName;

    @BindView (R.id.profile_img)
    CircleImageView profileImg;
    ImageCapture imageCapture;
    String folderName;
    /**
     * Null until the first capture. After that, later captures reuse the same name, submit
     * requires it, and back press checks it before offering deletion.
     */
    private String imageFileName;
    private Bitmap bitmap;
    File imageFile;
    /**
     * Only the permission callback result(...) sets this. Once it is true, checkPermissions skips its
     * own checks.
     */
    private boolean permissionGranted = false;

    /**
     * Order matters: onActivityResult checks only index 0, the write-storage permission.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA

    };

    /**
     * The dialog cannot be dismissed by tapping outside, so the user must choose. OK passes true
     * to the pending request, and NOT NOW passes false.
     */
    private void showPermissionRationale(final AskAgainCallback.UserResponse request) {
        new AlertDialog.Builder(this)
                .setTitle("Permission needed")
                .setMessage("This app realy need to use this permission, you wont to authorize it?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.result(true);
                    }
                }).setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.result(false);
                    }
                })
                .setCancelable(false)
                .show();
    }
    /**
     * When permissionGranted is already true, capture starts at once. Otherwise all three
     * permissions are queried, and if any is missing, a dialog is shown and no capture happens.
     */
    private void checkPermissions() {
        if (!permissionGranted) {

            boolean cameraGranted = PermissionUtils.isGranted(this, PermissionEnum.CAMERA);

            boolean readStorageGranted = PermissionUtils.isGranted(this, PermissionEnum.READ_EXTERNAL_STORAGE);

            boolean writeStorageGranted = PermissionUtils.isGranted(this, PermissionEnum.WRITE_EXTERNAL_STORAGE);
            if (!cameraGranted || !readStorageGranted || !writeStorageGranted) {
                UiHelper.showPermissionDialog(activity);
                return;
            }
        }
        imageCapture.captureImage();
    }
    @Override
    public void onImageCaptured(int request, String imageFileName, Bitmap bitmap, Uri uri) {
        this.bitmap = bitmap;
        if (TextUtils.isEmpty(this.imageFileName)) {
            Calendar now = Calendar.getInstance();
            this.imageFileName = new SimpleDateFormat("ddMMyyHHmmss").format(now.getTime()) + "image.jpg";
            imageCapture.saveImage(bitmap, this.imageFileName, folderName, false);
        } else {
            imageCapture.saveImage(bitmap, this.imageFileName, folderName, true);
        }
        imageFile = new File(this.getFilesDir(), this.imageFileName);
        UiHelper.loadImage(activity, imageFile.getAbsolutePath(), profileImg);

    }

    @Override
    public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {

        if (permissionsGranted.size() > 0) {
            permissionGranted = true;
        }
        if (permissionsDenied.size() > 0) {
            permissionGranted = false;
        }
        if (permissionsDeniedForever.size() > 0) {
            UiHelper.showPermissionDialog(activity);
        }
    }


    /**
     * Asks for camera and both storage permissions with request code 2100. The rationale dialog
     * passes the user's OK or NOT NOW to request.result.
     */
    public void requestPermissions() {
        // callback(this) sends the outcome to result(...), which updates permissionGranted. The
        // platform result comes in through onRequestPermissionsResult.
        PermissionManager.Builder()
                .permission(PermissionEnum.CAMERA, PermissionEnum.READ_EXTERNAL_STORAGE, PermissionEnum.WRITE_EXTERNAL_STORAGE)
                .askAgain(true)
                .key(2100)
                .askAgainCallback(new AskAgainCallback() {
                    @Override
                    public void showRequestPermission(AskAgainCallback.UserResponse request) {
                        showPermissionRationale(request);
                    }
                })
                .callback(this)
                .ask(this);
    }

    /**
     * Calls the superclass directly, skipping this class's onBackPressed override and its
     * Snackbar. The Snackbar action relies on this to actually leave.
     */
    public void goBackToPrevious() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 101 retries checkPermissions only when write storage (permissions[0]) is granted.
        // Every other code is handed to imageCapture.
        if(requestCode == 101){
            int permissionCheck = ActivityCompat.checkSelfPermission(this, permissions[0]);

            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                checkPermissions();
            }
        } else {
            imageCapture.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if(!TextUtils.isEmpty(imageFileName)) {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "press ok to delete candidate image", Snackbar.LENGTH_INDEFINITE)
                    .setAction("ok", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if(!TextUtils.isEmpty(imageFileName)) {
                                File file = new File(Candidate_Detail.this.getFilesDir(), imageFileName);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                            goBackToPrevious();
                        }
                    });

            snackbar.show();
        }else{
            goBackToPrevious();
        }

    }
    @Override
    @OnClick({R.id.profile_img, R.id.imgcandidatesubmit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.profile_img:

                // permissionGranted is read right after asking, so it holds whatever the last
                // result(...) set. Capture starts from this tap only if an earlier result marked
                // permissions granted.
                requestPermissions();
                if (permissionGranted) {
                    checkPermissions();
                }
                break;
            case R.id.imgcandidatesubmit:
                // Checks run in order, and the first failure shows its toast and stops: name,
                // mobile present, mobile exactly 10 characters, mobile differs from the
                // interviewer's, email present, a(...) on the email returns true, email differs
                // from the interviewer's, designation present, photo taken. The length test counts
                // characters, not digits, so "98765" fails and "98765abcde" passes.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    uiHelper.showCustomToast(activity, "Please Enter Name");

                } else if (TextUtils.isEmpty(etmobileNumber.getText().toString().trim())) {
                    uiHelper.showCustomToast(activity, "Please Enter Mobile Number");
                } else if (etmobileNumber.getText().toString().trim().length() != 10){
                    uiHelper.showCustomToast(activity, "Please Enter 10 digit Mobile Number");
                }else if (interviewerMobile.equals(etmobileNumber.getText().toString().trim())) {
                    uiHelper.showCustomToast(activity, "Mobile number can't be same as interviewer mobile number.");
                }else if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                    uiHelper.showCustomToast(activity, "Please enter email Id");

                } else if (!new b.a.a.a_2().a(etEmail.getText().toString().trim())) {
                    uiHelper.showCustomToast(activity, "Please Enter correct email format");

                } else if (interviewerEmail.equals(etEmail.getText().toString().trim())) {
                    uiHelper.showCustomToast(activity, "Email id can't be same as interviewer email id.");
                } else if (TextUtils.isEmpty(etdesignation.getText().toString().trim())) {
                    uiHelper.showCustomToast(activity, "Please enter designation");
                }else if (TextUtils.isEmpty(imageFileName)) {
                    uiHelper.showCustomToast(activity, "Please Take photo");
                }else  {

                    // hrEmailID carries the interviewer's email. path carries only the file name,
                    // which is relative to getFilesDir.
                    Intent intent = new Intent(this, Recording_Screen.class);
                    intent.putExtra("interviewerName",interviewerName);
                    intent.putExtra("hrEmailID",interviewerEmail);
                    intent.putExtra("interviewerMobileNumber",interviewerMobile);
                    intent.putExtra("candidateName",etName.getText().toString().trim());
                    intent.putExtra("candidateEmailId",etEmail.getText().toString().trim());
                    intent.putExtra("candidateMobileNumber",etmobileNumber.getText().toString().trim());
                    intent.putExtra("candidatedesignation",etdesignation.getText().toString().trim());
                    intent.putExtra("path",imageFileName);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate__detail);
        ButterKnife.bind(this);
        uiHelper = new UiHelper(this);
        // Called with an empty path, since no photo exists yet.
        UiHelper.loadImage(this,"",profileImg);
        this.activity = this;
        // Must exist before any click or activity result, because both call into imageCapture.
        imageCapture = new ImageCapture(activity);
        // Each new activity starts with no photo, so submit and back behave as if nothing was
        // captured.
        imageFileName = null;
        final Intent intent = getIntent();
        interviewerMobile = intent.getStringExtra("interviewerMobileNumber");
        interviewerEmail = intent.getStringExtra("hrEmailID");
        interviewerName = intent.getStringExtra("interviewerName");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the platform result to PermissionManager so it can call result(...) on this
        // activity.
        PermissionManager.handleResult(this,requestCode,permissions,grantResults);
}
    @Override
    protected void onResume() {
        super.onResume();
    }

}
