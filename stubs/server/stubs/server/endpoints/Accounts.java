package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubs.server.Protocol;
import stubs.server.Records;

/**
 * What the login, sign-up and password endpoints share (no endpoint itself): the app's accounts
 * (table "users": MobileNo, EmailId, FirstName, LastName, Password, QuickPin, oAuthkey, sessionId
 * and the profile fields) and one-time passwords. An OTP is kept in table "otps" (JOBID, MobileNo,
 * EmailId, OTP, Key: the session key of the login that asked for it) and sent as an SMS: table
 * "sms" (MobileNo, Message) is the stand-in's outbox, where a test reads what the phone receives.
 */
final class Accounts {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Accounts() {
    }

    static String random(String alphabet, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return text.toString();
    }

    static String token() {
        return random("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789", 32);
    }

    static JsonObject sendOtp(Records records, String mobile, String email) {
        JsonObject otp = new JsonObject();
        otp.addProperty("JOBID", random("0123456789", 9));
        otp.addProperty("MobileNo", mobile);
        otp.addProperty("EmailId", email);
        otp.addProperty("OTP", random("0123456789", 6));
        otp.addProperty("Key", token());
        records.add("otps", otp);
        JsonObject sms = new JsonObject();
        sms.addProperty("MobileNo", mobile);
        sms.addProperty("Message", "OTP is " + Protocol.text(otp, "OTP") + ". Valid for 2 minutes.");
        records.add("sms", sms);
        return otp;
    }

    /** The OTP record of that job when the given OTP is its own, else null. */
    static JsonObject checkOtp(Records records, String jobId, String otp) {
        return jobId.isEmpty() || otp.isEmpty() ? null : records.find("otps", "JOBID", jobId, "OTP", otp);
    }

    /** A signed-in user gets a fresh oAuthkey and sessionId. */
    static JsonObject signIn(JsonObject user) {
        user.addProperty("oAuthkey", token());
        user.addProperty("sessionId", token());
        return user;
    }

    /** The user as the app's login replies (ResLogin) carry it. */
    static JsonObject login(JsonObject user) {
        JsonObject login = new JsonObject();
        for (String name : new String[]{"EmailId", "FirstName", "LastName", "MobileNo", "Password", "oAuthkey"}) {
            login.addProperty(name, Protocol.text(user, name));
        }
        login.addProperty("UserName", Protocol.text(user, "EmailId"));
        login.addProperty("UserType", "RETAIL");
        login.addProperty("DeviceTokenID", Protocol.text(user, "DeviceTokenID"));
        return login;
    }

    /** AES as the app's publicKeyEncryptor.decryptWithKey undoes it, with a key of the server's choice. */
    static String encryptWithKey(String plain, String key) throws Exception {
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(bytes, 0, 16, "AES"), new IvParameterSpec(bytes, 0, 16));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }
}
