/*
 * Records interview audio from the microphone, saves the interview details as a record in
 * PreferenceStore, and, when a network is available, mails every stored record with its image and
 * recording files as a multipart HTTP post. The start button opens a permission dialog. From there
 * checkPermissions either starts recording or requests RECORD_AUDIO, and
 * onRequestPermissionsResult starts recording once it is granted. The stop button stops the timer
 * and recorder, saves the record and calls submitRecordings, which removes each record the server
 * accepts together with its files. The recorder, the timer and recordingFileName are set by
 * startRecording and read on stop.
 */
package com.garvetia.interviewapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvetia.interviewapp.pojo.InterviewDetail;
import com.garvetia.interviewapp.utility.PreferenceStore;
import com.garvetia.interviewapp.utility.UiHelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Recording_Screen extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created in startRecording and released and set to null on stop, so null means no recorder is
     * open.
     */
    MediaRecorder mediaRecorder;
    @BindView(R.id.imgbtnstop)
    ImageButton imgbtnstop;

    @BindView(R.id.imgbtnstart)
    ImageButton imgbtnstart;
    /**
     * Copied from the launching intent in onCreate and written into the saved InterviewDetail on
     * stop; candidateImageFileName is a file name relative to getFilesDir().
     */
    String interviewerMobile, interviewerEmail, interviewerName, candidateName, candidateMobile, candidateEmail, candidateDesignation, candidateImageFileName;
    /**
     * recordingFileName starts with "/" and is relative to getFilesDir(); recordingPath is the
     * absolute path handed to the recorder.
     */
    String recordingPath, recordingFileName;
    @BindView(R.id.tvTimer)
    TextView tvTimer;

    @BindView(R.id.constanteRecording)
    ConstraintLayout constanteRecording;

    @BindView(R.id.relativeParentRecording)
    RelativeLayout relativeParentRecording;

    CountDownTimer timer;
    /**
     * Same object as this, used as the Context for PreferenceStore and UiHelper calls, including
     * from anonymous inner classes.
     */
    Recording_Screen activity;
    UiHelper uiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_recording__screen);

        ButterKnife.bind(this);
        activity = this;
        uiHelper= new UiHelper(activity);
        Intent intent = getIntent();
        // A record saved before any recording has started therefore carries a null recording name.
        recordingFileName = null;
        interviewerMobile = intent.getStringExtra("interviewerMobileNumber");
        interviewerEmail = intent.getStringExtra("hrEmailID");
        interviewerName = intent.getStringExtra("interviewerName");
        candidateName = intent.getStringExtra("candidateName");
        candidateEmail = intent.getStringExtra("candidateEmailId");
        candidateMobile = intent.getStringExtra("candidateMobileNumber");
        candidateDesignation = intent.getStringExtra("candidatedesignation");
        // The "path" extra holds the image file name that removeCandidate and deleteUnusedFiles
        // later match against.
        candidateImageFileName = intent.getStringExtra("path");

    }

    /**
     * Counts down one hour in one-second ticks but displays elapsed time, computed as 3600000
     * minus the remaining milliseconds; after an hour the display stops advancing.
     */
    public void startTimer() {
      timer=new CountDownTimer(3600000, 1000) {
          @Override
          public void onTick(long l) {
              // Example: l = 3535000 leaves 65000 ms elapsed, giving 65 % 60 = 5 seconds, 65000 /
              // 60000 = 1 minute and 0 hours, so the display reads "00:01:05".
              long seconds = (3600000 - l) / 1000 % 60;
              long minutes = (3600000 - l) / (60 * 1000) % 60;
              long hour = (3600000 - l) / (60 * 60 * 1000);
              String timeString = String.format("%02d", hour) + ':' + String.format("%02d", minutes) + ':' + String.format("%02d", seconds);
              tvTimer.setText(timeString);
          }

          @Override
          public void onFinish() {
              // The stop handler also calls this directly to reset the display before cancelling.
              tvTimer.setText("00:00:00");
          }
      }.start();

    }

    /**
     * Resolves the name through File under getFilesDir(), so a recording name with its leading "/"
     * still points inside the files directory; returns false if nothing was deleted.
     */
    @Override
    public boolean deleteFile(String fileName) {
        File file = new File(getFilesDir(), fileName);
        return file.delete();
    }

    /**
     * Rebuilds the stored list without every record whose image name equals path, so duplicates go
     * too. A record lacking the key throws before it is copied, so it is dropped as well.
     */
    public void removeCandidate(String path) {
        JSONArray jsonArray = PreferenceStore.getInterviewRecords(activity);
        JSONArray newJsonArray = new JSONArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                if (!jsonArray.getJSONObject(i).getString("candidateImageFileName").equals(path)) {
                    newJsonArray.put(jsonArray.get(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        PreferenceStore.saveInterviewRecords(newJsonArray, activity);
    }

    /**
     * Deletes every file in getFilesDir() that no stored record names as its image or its
     * recording. Image names are compared as they are, and recording names are compared with a "/"
     * prepended, matching how startRecording builds them. A record missing either key throws
     * JSONException, which ends the whole pass and leaves the remaining files in place.
     */
    public void deleteUnusedFiles() {
        try {
            boolean inUse = false;
            JSONArray jsonArray = PreferenceStore.getInterviewRecords(activity);
            File dir = getFilesDir();
            String[] subFiles = dir.list();
            for (String filename : subFiles) {
                // Reset for each file; a single matching record is enough to keep it.
                inUse = false;
                for (int i = 0; jsonArray.length() > i; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String path = jsonObject.getString("candidateImageFileName");
                    String recording = jsonObject.getString("interviewRecordingFileName");
                    if (filename.equals(path) || recording.equals("/" + filename))
                        inUse = true;
                }
                if (!inUse) {
                    File file = new File(getFilesDir(), filename);
                    file.delete();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the image name, then the recording name. If the image key is missing the list is
     * empty; if only the recording key is missing, it holds just the image name.
     */
    public ArrayList<String> getAttachmentNames(JSONObject jsonObject) {

        ArrayList<String> attachNames = new ArrayList<>();
        try {

            attachNames.add(jsonObject.getString("candidateImageFileName"));
            attachNames.add(jsonObject.getString("interviewRecordingFileName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attachNames;
    }

    /**
     * Builds an HTML table of six record fields, each escaped with TextUtils.htmlEncode. If any
     * key is missing, the JSONException falls through to the shorter string returned below.
     */
    public String buildEmailBody(JSONObject jsonObject) {

        try {
            return "<div style=\" padding: 10px;background-color: #fff;border: solid 1px #ddd;display: inline-block;border-radius: 10px;box-shadow: 0 0px 7px 0px #3333;\">" +
                    "<table  border=\"0\" cellpadding=\"1\" cellspacing=\"0\"> " +
                    "<tr style=\"background-color:#fff\"><td style=\" border-bottom:solid 1px #f1f1f1; padding:5px 10px; font-family:Arial, Helvetica, sans-serif; font-weight:bold;font-size:13px; color:#333;\">Interviewer name</td><td style=\" border-bottom:solid 1px #f1f1f1; padding:5px 10px; font-family:Arial, Helvetica, sans-serif;font-size:13px; color:#333;\">" + TextUtils.htmlEncode(jsonObject.getString("interviewerName")) + "</td></tr> " +
                    "<tr style=\"background-color:#fff\"><td style=\" border-bottom:solid 1px #f1f1f1; padding:5px 10px; font-family:Arial, Helvetica, sans-serif; font-weight:bold;font-size:13px; color:#333;\">Interviewer Mobile Number </td><td style=\" border-bottom:solid 1px #f1f1f1; padding:5px 10px; font-family:Arial, Helvetica, sans-serif;font-size:13px; color:#333;\">" + TextUtils.htmlEncode(jsonObject.getString("interviewerMobile")) + "</td></tr> " +
                    "<tr style=\"background-color:#fff\"><td style=\" border-bottom:solid 1px #f1f1f1; padding:5px 10px; font-family:Arial, Helvetica, sans-serif; font-weight:bold;font-size:13px; color:#333;\">Candidate Name </td><td style=\" border-bottom:solid 1px #f1f1f1; padding:5px 10px; font-family:Arial, Helvetica, sans-serif;font-size:13px; color:#333;\">" + TextUtils.htmlEncode(jsonObject.getString("candidateName")) + "</td></tr> " +
                    "<tr style=\"background-color:#fff\"><td style=\" border-bottom:solid 1px #f1f1f1; padding:5px 10px; font-family:Arial, Helvetica, sans-serif; font-weight:bold;font-size:13px; color:#333;\">Candidate Designation </td><td style=\" border-bottom:solid 1px #f1f1f1; padding:5px 10px; font-family:Arial, Helvetica, sans-serif;font-size:13px; color:#333;\">" + TextUtils.htmlEncode(jsonObject.getString("candidateDesignation")) + "</td></tr> " +
                    "<tr style=\"background-color:#fff\"><td style=\" border-bottom:solid 1px #f1f1f1; padding:5px 10px; font-family:Arial, Helvetica, sans-serif; font-weight:bold;font-size:13px; color:#333;\">Candidate Mobile Number </td><td style=\" border-bottom:solid 1px #f1f1f1; padding:5px 10px; font-family:Arial, Helvetica, sans-serif;font-size:13px; color:#333;\">" + TextUtils.htmlEncode(jsonObject.getString("candidateMobile")) + "</td></tr> " +
                    "<tr style=\"background-color:#fff\"><td style=\" border-bottom:solid 1px #f1f1f1; padding:5px 10px; font-family:Arial, Helvetica, sans-serif; font-weight:bold;font-size:13px; color:#333;\">Candidate Email Id </td><td style=\" border-bottom:solid 1px #f1f1f1; padding:5px 10px; font-family:Arial, Helvetica, sans-serif;font-size:13px; color:#333;\">" + TextUtils.htmlEncode(jsonObject.getString("candidateEmail")) + "</td></tr>" +
                    "</div>";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fallback: only the opening div and table, with no rows.
        return "<div style=\" padding: 10px;background-color: #fff;border: solid 1px #ddd;display: inline-block;border-radius: 10px;box-shadow: 0 0px 7px 0px #3333;\">" +
                "<table  border=\"0\" cellpadding=\"1\" cellspacing=\"0\">" ;

    }

    /**
     * On a background thread, posts every stored record, not only the one just saved, so records
     * saved while offline go out on the next online stop. Each record is a separate request, and a
     * failure on one is logged before the next is tried. The outer jsonObject keeps only the last
     * parsed response, and that response alone decides what onPostExecute shows.
     */
    @SuppressLint("StaticFieldLeak")
    private void submitRecordings() {
        new AsyncTask<Void, Void, Void>() {
            // Written in doInBackground and read in onPostExecute; it stays null when no response
            // was parsed.
            JSONObject jsonObject;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                uiHelper.showProgress("data submission is in process..");
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // The list is read once. removeCandidate rewrites the store during the loop, but
                // the indexes here refer to this copy.
                JSONArray jsonArray = PreferenceStore.getInterviewRecords(activity);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        HttpClient httpClient = new DefaultHttpClient();
                        HttpPost httpPost = new HttpPost(App.serviceUrl("https://api.example/webapi/mail/sendmail.jsp"));
                        MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

                        //Email fields
                        multipartEntity.addPart("from", new StringBody(PreferenceStore.getEmail(activity), Charset.forName("UTF-8")));
                        multipartEntity.addPart("to", new StringBody(jsonArray.getJSONObject(i).getString("interviewerEmail"), Charset.forName("UTF-8")));
                        multipartEntity.addPart("body", new StringBody(buildEmailBody(jsonArray.getJSONObject(i)), Charset.forName("UTF-8")));
                        multipartEntity.addPart("pass", new StringBody(PreferenceStore.getPassword(activity)));
                        multipartEntity.addPart("sub", new StringBody(jsonArray.getJSONObject(i).getString("candidateName") + "(" + jsonArray.getJSONObject(i).getString("candidateDesignation") + ")", Charset.forName("UTF-8")));

                        //Email attachments

                        ArrayList<String> attachments = getAttachmentNames(jsonArray.getJSONObject(i));
                        // Each attachment file that exists becomes a part named "data" plus its
                        // list index: the image is "data0" and the recording "data1". Missing
                        // files are skipped.
                        if (attachments.size() > 0)
                            for (String att : attachments
                                    ) {
                                try {

                                    File attachmentFile = new File(getFilesDir(), att);
                                    if (attachmentFile.exists()) {
                                        multipartEntity.addPart("data" + attachments.indexOf(att), new FileBody(attachmentFile));
                                    }
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                }
                            }
                        httpPost.setEntity(multipartEntity);
                        HttpResponse httpResp = httpClient.execute(httpPost);
                        String resp = EntityUtils.toString(httpResp.getEntity());
                        Log.e("Response", resp);
                        jsonObject = new JSONObject(resp);
                        // Only a case-insensitive "SUCCESS" deletes the record's files and removes
                        // the record; any other answer keeps them for a later submission.
                        if (jsonObject.getString("response").equalsIgnoreCase("SUCCESS")) {
                            deleteFile(jsonArray.getJSONObject(i).getString("candidateImageFileName"));
                            deleteFile(jsonArray.getJSONObject(i).getString("interviewRecordingFileName"));
                            removeCandidate(jsonArray.getJSONObject(i).getString("candidateImageFileName"));
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                uiHelper.dismissProgress();
                try {
                    // No answer at all (server unreachable) is an error too.
                    if (jsonObject != null && jsonObject.getString("response").equalsIgnoreCase("SUCCESS")) {
                        // Runs only after a successful last post, sweeping files that no remaining
                        // record refers to.
                        deleteUnusedFiles();
                        showSuccessPopup();
                    } else {
                        Intent intent = new Intent(Recording_Screen.this, StartInterview.class);
                        // Clearing the task keeps Back from returning to this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        uiHelper.showCustomToast(activity, "error");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }.execute();


    }

    public void startRecording() {
        imgbtnstart.setVisibility(View.INVISIBLE);
        imgbtnstop.setVisibility(View.VISIBLE);
        startTimer();
       // The name takes two digits each for day, month, year, hour, minute and second, followed by
       // "recording.mp4", so two recordings started in the same second get the same name.
       recordingFileName="/"+new SimpleDateFormat("ddMMyyHHmmss").format(Calendar.getInstance().getTime())+"recording.mp4";

        recordingPath = getFilesDir().toString() + recordingFileName;

        // MediaRecorder needs this order: source, then format, then encoder, then output file,
        // then prepare, then start. Setting the encoder before the format throws
        // IllegalStateException.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(recordingPath);
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            Log.e("Recording_Screen", "prepare() failed");
        }


        mediaRecorder.start();
    }

    /**
     * Starts recording at once if RECORD_AUDIO is granted. Otherwise PreferenceStore's
     * audio-recording flag marks that a request was made before. If a rationale is due, it
     * requests again and sets the flag. If no rationale is due but the flag is set, a snackbar
     * sends the user to settings. With neither, it makes the first request. Request code 10 must
     * match the case in onRequestPermissionsResult.
     */
    public void checkPermissions() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        UiHelper.getMissingPermissions(activity, permissions);
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.RECORD_AUDIO)) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        10);

                PreferenceStore.setAudioRecording(activity,true);
            } else {
                if(PreferenceStore.isAudioRecording(activity)){
                   showPermissionSnackbar();
                }else{
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            10);
                }
            }
        } else {
            startRecording();

        }
    }
    public void showPermissionSnackbar(){
        Snackbar.make(constanteRecording, "Please grant AudioRecord permission", Snackbar.LENGTH_INDEFINITE)
                .setAction("Ok", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                     openAppSettings();
                    }
                }).show();
    }

    /**
     * Back is ignored while the stop button is visible, that is, while a recording is running.
     */
    @Override
    public void onBackPressed() {
        if(imgbtnstop.getVisibility()!=View.VISIBLE)
        super.onBackPressed();
    }

    @OnClick({R.id.imgbtnstart, R.id.imgbtnstop})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtnstart:
              showPermissionDialog();
                break;
            case R.id.imgbtnstop:
                // Calling onFinish directly resets the display to 00:00:00, and cancel stops
                // further ticks.
                if (timer != null) {
                    timer.onFinish();
                    timer.cancel();
                }
                if(mediaRecorder!=null){
                    try {
                        mediaRecorder.stop();
                    } catch (RuntimeException e) {
                        // stop() throws when no audio was captured yet; the record is still kept.
                        e.printStackTrace();
                    }
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
                // The record is saved even when no audio was captured, carrying whatever
                // recordingFileName currently holds.
                InterviewDetail interviewDetail = new InterviewDetail();
                interviewDetail.setInterviewerName(interviewerName);
                interviewDetail.setInterviewerEmail(interviewerEmail);
                interviewDetail.setInterviewerMobile(interviewerMobile);
                interviewDetail.setCandidateName(candidateName);
                interviewDetail.setCandidateEmail(candidateEmail);
                interviewDetail.setCandidateMobile(candidateMobile);
                interviewDetail.setCandidateDesignation(candidateDesignation);
                interviewDetail.setCandidateImageFileName(candidateImageFileName);
                interviewDetail.setInterviewRecordingFileName(recordingFileName);
                PreferenceStore.saveInterviewRecord(activity, interviewDetail);
                // When offline, the record stays stored for a later submission and the user
                // returns to StartInterview.
                if (UiHelper.isNetworkAvailable(activity)) {
                    submitRecordings();
                } else {
                    startActivity(new Intent(this, StartInterview.class));
                    finish();
                }
                break;
        }
    }

    /**
     * An empty grantResults, as when the request was interrupted, does nothing. On denial, the
     * snackbar's Ok asks once more and sets the flag; after that it opens the app settings.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10:
                if (grantResults.length > 0) {
                    boolean accept = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (accept) {
                        startRecording();
                    } else {
                        Snackbar.make(activity.findViewById(android.R.id.content), "Please Grant Permissions to recording",
                                        Snackbar.LENGTH_INDEFINITE)
                                .setAction("Ok", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(!PreferenceStore.isAudioRecording(activity)){
                                            requestPermissions(new String[]{ Manifest.permission.RECORD_AUDIO},
                                                    10);
                                            PreferenceStore.setAudioRecording(activity,true);
                                        }else {
                                            openAppSettings();
                                        }
                                    }
                                }).show();
                    }
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Opens the system details page for this package so the permission can be granted by hand.
     */
    public void openAppSettings(){
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
    /**
     * Non-cancelable: Ok continues to checkPermissions, and Cancel leaves the screen unchanged.
     */
    public void showPermissionDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Alert");
        builder.setCancelable(false);
        builder.setMessage(R.string.grant_user_permission);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkPermissions();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Shown centred over the parent layout after a successful submission. "No thanks" returns to
     * StartInterview in a cleared task. The same-person button restores the start button for
     * another recording here, reusing the intent's details; startRecording gives that recording a
     * new file name.
     */
    public void showSuccessPopup(){

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.successfullyscreen,null);
        PopupWindow popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if(android.os.Build.VERSION.SDK_INT>=21){
            popupWindow.setElevation(5.0f);
        }

        TextView tvMsgWithEmail = customView.findViewById(R.id.textMsgwithEmail);
        tvMsgWithEmail.setText("Interview recording \n log sent successfully \n to "+PreferenceStore.getReceiverEmail(activity));
        TextView tvNoThanks = customView.findViewById(R.id.tvNothanks);
        tvNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(Recording_Screen.this, StartInterview.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

            }
        });
        Button btnSamePerson = customView.findViewById(R.id.btnSamePerson);
        btnSamePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgbtnstart.setVisibility(View.VISIBLE);
                imgbtnstop.setVisibility(View.INVISIBLE);
                popupWindow.dismiss();

            }
        });
        popupWindow.showAtLocation(relativeParentRecording, Gravity.CENTER, 0, 0);
    }
}
