package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/**
 * The online counselling service's key for one visit (ActOnlineCounselling): a new 16-letter AES
 * key, Base64-encoded as "key", kept in table "counsellingKeys" (key) so that the counselling page
 * can read the contact details the app encrypts with it.
 */
public class requestkey implements Endpoint {

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public Object answer(Call call, Records records) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("key", key.toString());
        records.add("counsellingKeys", stored);
        JsonObject reply = new JsonObject();
        reply.addProperty("key", Base64.getEncoder().encodeToString(key.toString().getBytes(StandardCharsets.UTF_8)));
        return reply;
    }
}
