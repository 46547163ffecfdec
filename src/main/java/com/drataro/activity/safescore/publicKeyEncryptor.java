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
        System.loadLibrary("native-lib");
    }

    public static final String transformation= App.getAppContext().getString(R.string.transformation);

    public static String decrypt(String str) {
        try {
            String transformation = publicKeyEncryptor.transformation;
            AppLogger.error("", " transformation : " + transformation);
            Cipher instance = Cipher.getInstance(transformation);
            // IV is the first 16 bytes of the key, zero-padded
            byte[] ivBytes = new byte[16];
            byte[] bytes = keyFromJNI().getBytes("UTF-8");
            int length = bytes.length;
            System.arraycopy(bytes, 0, ivBytes, 0, length > 16 ? 16 : length);
            instance.init(2, new SecretKeySpec(keyFromJNI().substring(0, 16).getBytes(), "AES"), new IvParameterSpec(ivBytes));
            byte[] output =new byte[str.length()];
            try {
                output = instance.doFinal(Base64.decode(str,Base64.DEFAULT));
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

    public static String decryptWithKey(String str,String key) {
        String FullKey = key;
        try {
            Cipher instance = Cipher.getInstance(transformation);
            byte[] ivBytes = new byte[16];
            byte[] bytes = FullKey.getBytes("UTF-8");
            int length = bytes.length;
            System.arraycopy(bytes, 0, ivBytes, 0, length > 16 ? 16 : length);
            instance.init(2, new SecretKeySpec(FullKey.substring(0, 16).getBytes(), "AES"), new IvParameterSpec(ivBytes));
            byte[] output = new byte[str.length()];
            try {
            output=instance.doFinal(Base64.decode(str, Base64.DEFAULT));
            }catch (Exception e){
                AppLogger.error("Erron in Decryption",e.toString());
                return "";
            }
            return new String(output, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static String encrypt(String str) {
        try {
            Cipher instance = Cipher.getInstance(transformation);
            byte[] ivBytes = new byte[16];
            byte[] bytes = keyFromJNI().getBytes("UTF-8");
            int length = bytes.length;
            System.arraycopy(bytes, 0, ivBytes, 0, length > 16 ? 16 : length);
            instance.init(1, new SecretKeySpec(keyFromJNI().substring(0, 16).getBytes(), "AES"), new IvParameterSpec(ivBytes));
            return Base64.encodeToString(instance.doFinal(str.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            AppLogger.error("Exception " ,e.getMessage());
            return "";
        }
    }

    public static native String keyFromJNI();

}
