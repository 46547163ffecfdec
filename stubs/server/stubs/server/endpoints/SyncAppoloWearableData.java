package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** Stores the days the stay-active screens re-sync, with the account they came from ({..., emailID, Data_value}). */
public class SyncAppoloWearableData implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = Wearables.data(call);
        int days = Wearables.store(records, request, Protocol.text(request, "emailID"));
        return Wearables.reply(200, "Success", Wearables.message(days + " day(s) synced"));
    }
}
