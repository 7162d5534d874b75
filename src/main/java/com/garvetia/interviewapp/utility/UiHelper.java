/*
 * Static methods need only a Context: they list ungranted permissions, load an image with Glide,
 * check connectivity, and show a dialog that opens the app's settings page. An instance wraps one
 * Context and owns a single progress dialog. showProgress replaces any dialog still showing and
 * dismissProgress closes the current one, so the two calls pair up only within the same UiHelper.
 */
package com.garvetia.interviewapp.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garvetia.interviewapp.R;

import java.util.ArrayList;

/*
 * UiHelper is the class used for common UI related operations such as
 * custom toasts, progress dialogs, image loading, permission checks and
 * network availability checks.
 */
public class UiHelper {
    public static boolean toastShowing = false;

    public static Toast sharedToast = null;

    /**
     * Used by showProgress as the context of the dialog it builds.
     */
    public Context context;


    /**
     * The last dialog built by showProgress; dismissProgress closes it but keeps the reference.
     */
    public Dialog progressDialog;

    public UiHelper(Context context) {
        this.context = context;

    }

    public Dialog alertDialog = null;

    /**
     * Returns the permissions not yet granted, in the order given. For example, asking for
     * RECORD_AUDIO and CAMERA with only CAMERA granted returns [RECORD_AUDIO]. A null context or
     * null array also gives an empty list, the same result as when every permission is granted.
     */
    public static ArrayList<String> getMissingPermissions(Context context, String... permissions) {
        ArrayList<String> checkList = new ArrayList<>();
        if (context == null) {
            return checkList;
        }
        if (permissions == null) {
            return checkList;
        }
        for (String permission : permissions) {
            boolean granted = ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                checkList.add(permission);
            }
        }
        return checkList;
    }


    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    /**
     * Each call builds and shows a new long-duration Toast from the customtoast layout, placed at
     * the bottom with a 200-pixel vertical offset.
     */
    public void showCustomToast(Activity activity, String text) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.customtoast,
                activity.findViewById(R.id.custom_toast_container));
        TextView toastText = layout.findViewById(R.id.text);
        toastText.setText(text);
        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.BOTTOM, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();

    }

    public static void loadImage(Context context,String url,ImageView imageView){
        // Loads a half-size thumbnail first, then the full image resized to 600 by 200 pixels.
        // With the disk and memory caches off, each call loads the image anew.
        Glide.with(context).load(url).thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .override(600, 200)
                .dontAnimate().listener(new RequestListener<String, GlideDrawable>() {
            // Both callbacks return false, so Glide still applies the result or failure to the
            // target itself.
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }
        })
                .placeholder(R.drawable.user_default)
                .into(imageView);
    }

    /**
     * Show dialog with progress bar
     *
     * @param message when not empty, the stop-recording progress layout is shown
     */
    public void showProgress(String message) {
        // Only a dialog still showing is dismissed before the new one replaces it; either way the
        // field then points to the new dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new Dialog(context, R.style.styleDialogTransparent);
        // The message is only tested for emptiness; its text is not shown.
        if (TextUtils.isEmpty(message))
            progressDialog.setContentView(R.layout.progressview_dialog);
        else {
            progressDialog.setContentView(R.layout.progressviewstoprecording);
        }
        // Not cancelable, so the back key does not close it; it stays until dismissed in code.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static boolean isNetworkAvailable(final Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself both available and connected.
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public static void showPermissionDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("For proper functioning of app you need to provide permisson to the app.this won't harm your phone or your data.For that go to Enable Now -> Permissions");
        builder.setPositiveButton(
                "Enable Now",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI opens this app's own details page in system settings,
                        // where permissions can be granted.
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

}
