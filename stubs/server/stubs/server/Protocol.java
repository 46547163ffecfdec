package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's protocol with its server as its parsing code reads it: the reply envelope
 * (StatusCode, Status, Message, ExtraData) that app.api.request.ApiClient judges, and the AES
 * encryption of fields that publicKeyEncryptor does with the key from native-lib, here with the
 * stand-in key that stubs/native shares (system property stand.in.key, set by pom.xml).
 */
public final class Protocol {

    private Protocol() {
    }

    public static JsonObject success(String message, JsonElement extraData) {
        JsonObject reply = envelope(200, "Success", message);
        reply.add("ExtraData", extraData);
        return reply;
    }

    public static JsonObject failure(int statusCode, String message) {
        return envelope(statusCode, "Failure", message);
    }

    private static JsonObject envelope(int statusCode, String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("StatusCode", statusCode);
        reply.addProperty("Status", status);
        reply.addProperty("Message", message);
        reply.add("Errors", new JsonArray());
        return reply;
    }

    /** A member as text; "" when it is missing or null. */
    public static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static String encrypt(String plain) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String encrypted) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = System.getProperty("stand.in.key").getBytes(StandardCharsets.UTF_8);
        byte[] iv = new byte[16];
        System.arraycopy(key, 0, iv, 0, Math.min(16, key.length));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
