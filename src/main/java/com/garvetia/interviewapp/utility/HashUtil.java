/*
 * Turns a string into the lowercase hex text of its SHA-256 digest.
 */
package com.garvetia.interviewapp.utility;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {


    public static String sha256Hex(String plainText) {
        StringBuilder hexString = new StringBuilder();


        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // getBytes uses the platform default charset.
            md.update(plainText.getBytes());

            byte[] byteData = md.digest();

            for (int i = 0; i < byteData.length; i++) {
                // Masking with 0xff drops the sign, so byte -1 gives 255 and "ff". A one-digit
                // result such as "a" gets a leading 0, so a full digest gives 64 characters.
                String hex = Integer.toHexString(byteData[i] & 0xff);
                if (hex.length() == 1)
                    hexString.append('0');
                hexString.append(hex);
            }
        } catch (final NoSuchAlgorithmException e) {
            Log.e("No such algo", e.getMessage());
            e.printStackTrace();
        }
        // Empty when the digest could not be made.
        return hexString.toString();
    }

}
