package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the stand-in server knows: tables of JSON records (releases, registered users, linked
 * policies, claims...) that a run or test gives it and that calls add to or change. Values match
 * ignoring case, as the app's server compares them.
 */
public final class Records {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    /** Records from a JSON object whose members are tables: arrays of records. */
    public static Records of(String json) {
        Records records = new Records();
        for (Map.Entry<String, JsonElement> table : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            for (JsonElement record : table.getValue().getAsJsonArray()) {
                records.add(table.getKey(), record.getAsJsonObject());
            }
        }
        return records;
    }

    public static Records load(Path file) throws IOException {
        return of(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    public synchronized JsonObject add(String table, JsonObject record) {
        tables.computeIfAbsent(table, t -> new ArrayList<>()).add(record);
        return record;
    }

    /** The records of a table whose members match the given name, value pairs. */
    public synchronized List<JsonObject> where(String table, String... pairs) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : tables.getOrDefault(table, new ArrayList<>())) {
            boolean match = true;
            for (int i = 0; i + 1 < pairs.length && match; i += 2) {
                match = pairs[i + 1].equalsIgnoreCase(Protocol.text(record, pairs[i]));
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }

    /** Drops the records of a table that match the given name, value pairs; how many were dropped. */
    public synchronized int remove(String table, String... pairs) {
        List<JsonObject> found = where(table, pairs);
        tables.getOrDefault(table, new ArrayList<>()).removeAll(found);
        return found.size();
    }

    /** The first record that matches, or null. */
    public JsonObject find(String table, String... pairs) {
        List<JsonObject> found = where(table, pairs);
        return found.isEmpty() ? null : found.get(0);
    }
}
