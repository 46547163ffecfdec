/*
 * Encrypts a string with AES under a key taken from the first 16 characters of a caller-supplied
 * string and returns the ciphertext as Base64 text; getInstance lazily creates and then hands out
 * one shared instance.
 */
package app.core.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    public static AesEncryptor instance;

    public static AesEncryptor getInstance() {
        if (instance == null) {
            instance = new AesEncryptor();
        }
        return instance;
    }

    public String encrypt(String value, String key) {
        byte[] encrypted = null;
        try {
            // A key shorter than 16 characters makes substring throw, and the catch logs it.
            SecretKeySpec skeyspec = new SecretKeySpec(key.substring(0, 16).getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
            encrypted = cipher.doFinal(value.getBytes());
        } catch (Exception exception) {
            System.out.println(exception.toString());
            AppLogger.error("exeption", "" + exception);
        }
        return new String(Base64.encode(encrypted, Base64.DEFAULT));
    }
}
