/*
 * Encrypts and decrypts strings with AES, taking the key from native code or from the caller and
 * carrying ciphertext as Base64 text. The cipher transformation is a string resource read once at
 * class load. Each call takes the key's first 16 characters as the AES key and builds the IV from
 * its UTF-8 bytes. Any failure yields an empty string, which callers cannot tell apart from an
 * empty plaintext.
 */
package com.drataro.activity.safescore;

import android.util.Base64;

import com.drataro.activity.App;
import com.drataro.activity.R;

import app.core.util.AppLogger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class publicKeyEncryptor {

    static {
        // Must run before keyFromJNI is called; if the library is missing, class loading fails.
        System.loadLibrary("native-lib");
    }

    /**
     * Read at class initialisation, so App's context must already exist.
     */
    public static final String transformation= App.getAppContext().getString(R.string.transformation);

    public static String decrypt(String cipherText) {
        try {
            AppLogger.error("", " transformation : " + transformation);
            Cipher cipher = Cipher.getInstance(transformation);
            // IV is the first 16 bytes of the key, zero-padded
            byte[] ivBytes = new byte[16];
            byte[] bytes = keyFromJNI().getBytes("UTF-8");
            int length = bytes.length;
            System.arraycopy(bytes, 0, ivBytes, 0, length > 16 ? 16 : length);
            // substring(0, 16) throws for a key under 16 characters, and the outer catch then
            // returns an empty string. A 20-character key uses only its first 16, and 16 ASCII
            // characters give a 128-bit AES key.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyFromJNI().substring(0, 16).getBytes(), "AES"), new IvParameterSpec(ivBytes));
            byte[] output =new byte[cipherText.length()];
            try {
                output = cipher.doFinal(Base64.decode(cipherText,Base64.DEFAULT));
            }catch (Exception e){
                AppLogger.error("Erron in Decryption",e.toString());
                return "";
            }
            return new String(output, "UTF-8");
        } catch (Exception e) {
            AppLogger.error("LOGE", " Exception " + e.getMessage());
            return "";
        }
    }

    public static String decryptWithKey(String cipherText,String key) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            byte[] ivBytes = new byte[16];
            byte[] bytes = key.getBytes("UTF-8");
            int length = bytes.length;
            System.arraycopy(bytes, 0, ivBytes, 0, length > 16 ? 16 : length);
            // Same rules as decrypt, but with the caller's key; the outer catch logs nothing.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.substring(0, 16).getBytes(), "AES"), new IvParameterSpec(ivBytes));
            byte[] output = new byte[cipherText.length()];
            try {
            output=cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
            }catch (Exception e){
                AppLogger.error("Erron in Decryption",e.toString());
                return "";
            }
            return new String(output, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static String encrypt(String plainText) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            byte[] ivBytes = new byte[16];
            byte[] bytes = keyFromJNI().getBytes("UTF-8");
            int length = bytes.length;
            System.arraycopy(bytes, 0, ivBytes, 0, length > 16 ? 16 : length);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyFromJNI().substring(0, 16).getBytes(), "AES"), new IvParameterSpec(ivBytes));
            // NO_WRAP gives one unbroken Base64 line; Base64.DEFAULT in decrypt also accepts this
            // form.
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            AppLogger.error("Exception " ,e.getMessage());
            return "";
        }
    }

    /**
     * Implemented in native-lib and called twice per operation.
     */
    public static native String keyFromJNI();

}
