package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/** Stores the days a wearable screen uploads ({MemberId, HealthCardNo, Data_value: [{date, Steps_value, calorie_value}]}). */
public class SyncWearableData implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        int days = Wearables.store(records, Wearables.data(call), "");
        return Wearables.reply(200, "Success", Wearables.message(days + " day(s) synced"));
    }
}
