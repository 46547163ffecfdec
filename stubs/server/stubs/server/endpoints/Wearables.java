package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Call;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The wellness server's wearable records as the wearable screens write and read them: table
 * "wearableLinks" (MemberId, HealthCardNo, WearableDeviceName, DeviceId, LinkedStatus), table
 * "wearableConsents" (MemberId, HealthCardNo, IsAccepted: the data-sharing consent) and table
 * "wearableDays" (MemberId, HealthCardNo, WearableDeviceName, date as dd-MM-yyyy, Steps_value,
 * calorie_value, EMAIL_Id), one record a member and day. Its replies have the wellness envelope
 * that ApiClient.requestWithSyncTime reads: data, info.serverSyncTime and status {code, message}.
 * A week (Monday to Sunday) is active when its steps reach 50000, the weekly goal the statistics
 * screens measure against.
 */
final class Wearables {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter WEEK_DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    static final double WEEKLY_GOAL = 50000;

    private Wearables() {
    }

    static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        JsonObject info = new JsonObject();
        info.addProperty("serverSyncTime", LocalDateTime.now().toString());
        reply.add("info", info);
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        reply.add("status", status);
        return reply;
    }

    static JsonObject message(String text) {
        JsonObject data = new JsonObject();
        data.addProperty("Message", text);
        return data;
    }

    /** The request's data object. */
    static JsonObject data(Call call) {
        JsonObject json = call.json();
        return json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : new JsonObject();
    }

    /** Stores each day of the request's Data_value for its member, replacing what that day held. */
    static int store(Records records, JsonObject request, String emailId) {
        String member = Protocol.text(request, "MemberId"), card = Protocol.text(request, "HealthCardNo");
        JsonArray days = request.has("Data_value") ? request.getAsJsonArray("Data_value") : new JsonArray();
        for (JsonElement element : days) {
            JsonObject day = element.getAsJsonObject();
            LocalDate.parse(Protocol.text(day, "date"), DAY);
            JsonObject stored = records.find("wearableDays", "MemberId", member, "HealthCardNo", card, "date", Protocol.text(day, "date"));
            if (stored == null) {
                stored = records.add("wearableDays", new JsonObject());
                stored.addProperty("MemberId", member);
                stored.addProperty("HealthCardNo", card);
                stored.addProperty("date", Protocol.text(day, "date"));
            }
            stored.addProperty("WearableDeviceName", Protocol.text(request, "WearableDeviceName"));
            stored.addProperty("Steps_value", Protocol.text(day, "Steps_value"));
            stored.addProperty("calorie_value", Protocol.text(day, "calorie_value"));
            stored.addProperty("EMAIL_Id", emailId);
        }
        return days.size();
    }

    /** The member's stored days from one date to another (dd-MM-yyyy, both included), by date. */
    static List<JsonObject> days(Records records, JsonObject request, String from, String to) {
        LocalDate start = LocalDate.parse(from, DAY), end = LocalDate.parse(to, DAY);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject day : records.where("wearableDays", "MemberId", Protocol.text(request, "MemberId"),
                "HealthCardNo", Protocol.text(request, "HealthCardNo"))) {
            LocalDate date = LocalDate.parse(Protocol.text(day, "date"), DAY);
            if (!date.isBefore(start) && !date.isAfter(end)) {
                found.add(day);
            }
        }
        found.sort((a, b) -> LocalDate.parse(Protocol.text(a, "date"), DAY).compareTo(LocalDate.parse(Protocol.text(b, "date"), DAY)));
        return found;
    }

    /**
     * The weeks of the policy that have begun by today, each {Start_Date, End_Date (MM/dd/yyyy),
     * Steps_value, calorie_value, active}; the last one holds today or the policy's end.
     */
    static List<JsonObject> weeks(Records records, JsonObject request) {
        LocalDate policyStart = LocalDate.parse(Protocol.text(request, "Policy_Start_Date"), DAY);
        LocalDate policyEnd = LocalDate.parse(Protocol.text(request, "Policy_End_Date"), DAY);
        LocalDate last = LocalDate.now().isBefore(policyEnd) ? LocalDate.now() : policyEnd;
        List<JsonObject> weeks = new ArrayList<>();
        for (LocalDate monday = policyStart.with(DayOfWeek.MONDAY); !monday.isAfter(last); monday = monday.plusWeeks(1)) {
            double steps = 0, calories = 0;
            for (JsonObject day : days(records, request, monday.format(DAY), monday.plusDays(6).format(DAY))) {
                steps += number(Protocol.text(day, "Steps_value"));
                calories += number(Protocol.text(day, "calorie_value"));
            }
            JsonObject week = new JsonObject();
            week.addProperty("Start_Date", monday.format(WEEK_DAY));
            week.addProperty("End_Date", monday.plusDays(6).format(WEEK_DAY));
            week.addProperty("Steps_value", String.valueOf(Math.round(steps)));
            week.addProperty("calorie_value", String.valueOf(Math.round(calories)));
            week.addProperty("active", steps >= WEEKLY_GOAL);
            weeks.add(week);
        }
        return weeks;
    }

    static double number(String value) {
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }
}
