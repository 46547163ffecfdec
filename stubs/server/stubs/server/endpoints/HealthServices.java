package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stubs.server.Call;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * What the health services (wellness) API's endpoints share: its reply, status {code, message}
 * beside data, the "data" member of its requests, and new ids for the records calls add.
 */
final class HealthServices {

    private HealthServices() {
    }

    /** The request's "data" object; empty when there is none. */
    static JsonObject data(Call call) {
        JsonElement data = call.json().get("data");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    static JsonObject reply(JsonObject data) {
        JsonObject reply = reply(200, "Success");
        reply.add("data", data);
        return reply;
    }

    static JsonObject reply(int code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        return reply;
    }

    /** data {name: the records} */
    static JsonObject list(String name, List<JsonObject> records) {
        JsonArray array = new JsonArray();
        records.forEach(array::add);
        JsonObject data = new JsonObject();
        data.add(name, array);
        return reply(data);
    }

    /** One more than the largest number under key in the table (1 for an empty table). */
    static int nextId(Records records, String table, String key) {
        int max = 0;
        for (JsonObject record : records.where(table)) {
            try {
                max = Math.max(max, Integer.parseInt(Protocol.text(record, key)));
            } catch (NumberFormatException e) {
                // an id that is no number takes no part
            }
        }
        return max + 1;
    }
}
