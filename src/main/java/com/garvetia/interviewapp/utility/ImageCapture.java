/*
 * Takes a camera picture for an activity and stores pictures as JPEG files. captureImage starts
 * the system camera with CAPTURE_IMAGE_REQUEST. The activity must forward its onActivityResult
 * here, and that method hands the returned thumbnail to the activity through ImageCaptureListener.
 * The listener may then call saveImage to write the picture. The activity is cast to the listener
 * on each result, so an activity that does not implement it fails with ClassCastException.
 */
package com.garvetia.interviewapp.utility;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * ImageCapture takes a picture with the device camera for its activity, which must implement
 * {@link ImageCaptureListener}, and saves pictures as JPEG files under the app's files folder.
 */
public class ImageCapture {

    // Candidate_Detail keeps request code 101 for itself.
    public static final int CAPTURE_IMAGE_REQUEST = 1888;

    public interface ImageCaptureListener {
        void onImageCaptured(int request, String imageFileName, Bitmap bitmap, Uri uri);
    }

    private final Activity activity;

    public ImageCapture(Activity activity) {
        this.activity = activity;
    }

    public void captureImage() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE_IMAGE_REQUEST);
    }

    /**
     * An OK camera result hands its thumbnail bitmap, the intent's "data" extra, to the activity.
     * The file name is null: the picture is not saved yet.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, cancelled shots and empty intents are ignored, so the
        // activity can pass every result through here.
        if (requestCode != CAPTURE_IMAGE_REQUEST || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // No output location was given to the camera, so the data extra holds only a small
        // thumbnail bitmap.
        Bitmap bitmap = data.getParcelableExtra("data");
        if (bitmap != null) {
            ((ImageCaptureListener) activity).onImageCaptured(requestCode, null, bitmap, data.getData());
        }
    }

    /**
     * Writes the bitmap as JPEG to getFilesDir()/folder/name, or getFilesDir()/name when folder is
     * null. An existing file is overwritten only when replace is true.
     */
    public void saveImage(Bitmap bitmap, String name, String folder, boolean replace) {
        File dir = folder == null ? activity.getFilesDir() : new File(activity.getFilesDir(), folder);
        File file = new File(dir, name);
        // When replace is false an existing file is kept, and nothing is written or reported.
        if (file.exists() && !replace) {
            return;
        }
        // Creates a missing folder first. If that fails, the stream below throws and the error is
        // only logged.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // The caller is not told of the failure, and no partial file is removed.
            Log.e("ImageCapture", "saving " + name + " failed", e);
        }
    }
}
