package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import stubs.server.Call;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Stand-in for Fitbit's Web API time series that FitbitHelper reads
 * (/1/user/{user-id}/activities/{resource}/date/{start}/{end}.json, yyyy-MM-dd): a user of table
 * "fitbitUsers" (user_id, access_token) who sends "Authorization: Bearer {access_token}" gets one
 * {dateTime, value} a day from table "fitbitDays" (user_id, date, steps, calories), "0" for a day
 * without a record; anyone else gets 401.
 */
final class FitbitActivities {

    private FitbitActivities() {
    }

    static Object answer(Call call, Records records, String resource) {
        List<String> path = Arrays.asList(call.path.split("/"));
        String user = path.get(path.indexOf("user") + 1);
        int date = path.indexOf("date");
        JsonObject account = records.find("fitbitUsers", "user_id", user);
        if (account == null || !("Bearer " + Protocol.text(account, "access_token")).equals(call.header("Authorization"))) {
            call.status = 401;
            JsonObject error = new JsonObject();
            error.addProperty("errorType", "invalid_token");
            JsonArray errors = new JsonArray();
            errors.add(error);
            JsonObject reply = new JsonObject();
            reply.add("errors", errors);
            return reply;
        }
        JsonArray values = new JsonArray();
        LocalDate end = LocalDate.parse(path.get(date + 2).replace(".json", ""));
        for (LocalDate day = LocalDate.parse(path.get(date + 1)); !day.isAfter(end); day = day.plusDays(1)) {
            JsonObject stored = records.find("fitbitDays", "user_id", user, "date", day.toString());
            JsonObject value = new JsonObject();
            value.addProperty("dateTime", day.toString());
            value.addProperty("value", stored == null ? "0" : Protocol.text(stored, resource));
            values.add(value);
        }
        JsonObject reply = new JsonObject();
        reply.add("activities-" + resource, values);
        return reply;
    }
}
