/*
 * Reads and writes the app's settings and saved interviews in the default SharedPreferences. These
 * are an email, a receiver email, the interviewer's name and mobile, an encrypted password, an
 * audio-recording flag, and every interview record as one JSON array string under the key
 * interviewRecord. Each write uses commit, which saves synchronously before returning. Records are
 * added one at a time through saveInterviewRecord or replaced as a whole through
 * saveInterviewRecords, and read back with getInterviewRecords.
 */
package com.garvetia.interviewapp.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.garvetia.interviewapp.pojo.InterviewDetail;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceStore {

    /**
     * Read-modify-write: loads the full stored array, appends this record at the end and writes
     * the whole array back. Records therefore keep insertion order, and saving the same detail
     * twice stores it twice.
     */
    public static void saveInterviewRecord(Context context, InterviewDetail interviewDetail) {
        JSONArray interviewDetailArray = PreferenceStore.getInterviewRecords(context);
        try {
            Gson interviewDetailGson = new Gson();
            String json = interviewDetailGson.toJson(interviewDetail);
            // Re-parsing the Gson text makes the record a nested JSON object in the array rather
            // than a quoted string.
            JSONObject object = new JSONObject(json);
            interviewDetailArray.put(object);
            getSharedPreferences(context)
                    .edit()
                    .putString("interviewRecord",
                            interviewDetailArray.toString())
                    .commit();
        } catch (Exception e) {
            // Any failure comes before commit, so the stored array is left as it was.
            e.printStackTrace();
        }
    }

    public static void saveEmail(Context context, String email) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("email", email);
        editor.commit();
    }
    public static void setAudioRecording(Context context, boolean flag) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("audiorecording", flag);
        editor.commit();
    }
    /**
     * False when the flag was never set.
     */
    public static boolean isAudioRecording(Context context) {
        return  PreferenceManager.getDefaultSharedPreferences(context).getBoolean("audiorecording",false);
    }
    /**
     * Overwrites the stored list with the given array, prints the whole array to standard output,
     * and returns commit's result, which is true when the write reached storage.
     */
    public static boolean saveInterviewRecords(JSONArray interviewDetailArray,
                                               Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        editor.putString("interviewRecord", interviewDetailArray.toString());
        System.out.println(interviewDetailArray.toString());
        return editor.commit();
    }

    /**
     * Null when no email has been saved; the other string getters below behave the same way for
     * their keys.
     */
    public static String getEmail(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(
                context).getString("email", null);
    }

    public static void saveReceiverEmail(Context context, String email) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("receiveremail", email);
        editor.commit();
    }

    public static String getReceiverEmail(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(
                context).getString("receiveremail", null);
    }

    public static void saveInterviewerName(Context context, String name) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("interviewername", name);
        editor.commit();
    }

    public static String getInterviewerName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(
                context).getString("interviewername", null);
    }

    public static void saveInterviewerMobile(Context context, String mobileNumber) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("interviewermobilenumber", mobileNumber);
        editor.commit();
    }

    public static String getInterviewerMobile(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(
                context).getString("interviewermobilenumber", null);
    }

    public static void savePassword(Context context, String password) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Kept encrypted, never as plain text; getPassword decrypts it.
        editor.putString("password", password == null ? null : PasswordCipher.encrypt(password));
        editor.commit();
    }

    /**
     * Null when nothing is stored; otherwise the stored value is passed through
     * PasswordCipher.decrypt.
     */
    public static String getPassword(Context context) {
        String encryptedPassword = PreferenceManager.getDefaultSharedPreferences(
                context).getString("password", null);
        return encryptedPassword == null ? null : PasswordCipher.decrypt(encryptedPassword);
    }

    /**
     * Always returns a new array, which is empty when the key is missing, holds an empty string,
     * or holds text that is not a valid JSON array. Callers can therefore append to it without a
     * null check.
     */
    public static JSONArray getInterviewRecords(Context context) {

        String interviewArray = getSharedPreferences(context).getString(
                "interviewRecord", "");
        if (!TextUtils.isEmpty(interviewArray)) {
            try {
                return new JSONArray(interviewArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new JSONArray();
        } else {
            return new JSONArray();
        }
    }

    /**
     * Removes every key in the default preferences, not only those written here, including the
     * records, emails and encrypted password.
     */
    public static void clearPreferences(Context context) {
        getSharedPreferences(context).edit().clear().commit();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }


}
