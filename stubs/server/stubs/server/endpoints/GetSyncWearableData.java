package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A member's synced days from StartDate to EndDate, and the active weeks of the policy so far
 * ({MemberId, HealthCardNo, Policy_Start_Date, Policy_End_Date, StartDate, EndDate}, dd-MM-yyyy).
 */
public class GetSyncWearableData implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = Wearables.data(call);
        JsonArray days = new JsonArray();
        for (JsonObject day : Wearables.days(records, request, Protocol.text(request, "StartDate"), Protocol.text(request, "EndDate"))) {
            JsonObject value = new JsonObject();
            for (String name : new String[]{"date", "Steps_value", "calorie_value"}) {
                value.addProperty(name, Protocol.text(day, name));
            }
            days.add(value);
        }
        List<JsonObject> weeks = Wearables.weeks(records, request);
        int active = 0;
        for (JsonObject week : weeks) {
            active += week.get("active").getAsBoolean() ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.add("Data_value", days);
        data.addProperty("OutOfWeeks", String.valueOf(weeks.size()));
        data.addProperty("TotalWeekActiveWeek", String.valueOf(active));
        data.addProperty("IsCurrentWeek_Active", String.valueOf(!weeks.isEmpty() && weeks.get(weeks.size() - 1).get("active").getAsBoolean()));
        return Wearables.reply(200, "Success", data);
    }
}
