package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/** The active weeks of a member's policy so far, with their steps and calories (request as GetSyncWearableData's). */
public class GetActiveWeekDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray active = new JsonArray();
        for (JsonObject week : Wearables.weeks(records, Wearables.data(call))) {
            if (week.remove("active").getAsBoolean()) {
                active.add(week);
            }
        }
        JsonObject data = new JsonObject();
        data.add("Data_value", active);
        return Wearables.reply(200, "Success", data);
    }
}
