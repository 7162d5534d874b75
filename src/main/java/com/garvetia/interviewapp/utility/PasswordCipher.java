/*
 * Encrypts and decrypts a password with AES in CBC mode under a fixed key built into the class.
 * encrypt puts a fresh random IV in front of the cipher text and Base64-encodes the whole. decrypt
 * reverses this by splitting the first 16 bytes off as the IV, so both methods must share this
 * layout and key. No state is kept between calls.
 */
package com.garvetia.interviewapp.utility;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * PasswordCipher turns the account password into the text that travels to the mail service and
 * back: AES/CBC under the app's key, a random IV in front of the cipher text, all as Base64.
 * Both methods return null when the text cannot be encrypted or decrypted.
 */
public class PasswordCipher {

    /**
     * SecretKeySpec takes the string's UTF-8 bytes as they are. AES accepts only 16, 24 or 32
     * bytes, so a string of another length makes every call fail and return null.
     */
    private static final SecretKeySpec KEY = new SecretKeySpec(
            "garvetia-interview-app-key-00001".getBytes(StandardCharsets.UTF_8), "AES");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * Equals the AES block size, which CBC requires for the IV.
     */
    private static final int IV_LENGTH = 16;

    public static String encrypt(String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new IV per call makes the same password encrypt to different text each time. Only
            // decrypt can compare two results, never string equality.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // copyOf keeps the IV and extends the array to the full length, and the cipher text is
            // copied in after it. Example: a 9-byte password pads to one 16-byte block, so message
            // is 32 bytes and the Base64 text is 44 characters.
            byte[] message = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, message, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(message, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            Log.e("PasswordCipher", "encrypt failed", e);
            return null;
        }
    }

    public static String decrypt(String cipherText) {
        try {
            // Text that is not Base64 throws IllegalArgumentException, which is caught below and
            // gives null.
            byte[] message = Base64.decode(cipherText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // A message shorter than 16 bytes makes IvParameterSpec throw
            // IllegalArgumentException. Damaged text usually fails the padding check in doFinal.
            // Both cases end in null.
            cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(message, 0, IV_LENGTH));
            return new String(cipher.doFinal(message, IV_LENGTH, message.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e("PasswordCipher", "decrypt failed", e);
            return null;
        }
    }
}
