package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** Ends the link of a member's wearable ({MemberId, HealthCardNo}) in table "wearableLinks". */
public class DelinkWearable implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = Wearables.data(call);
        JsonObject link = records.find("wearableLinks", "MemberId", Protocol.text(request, "MemberId"),
                "HealthCardNo", Protocol.text(request, "HealthCardNo"), "LinkedStatus", "true");
        if (link == null) {
            return Wearables.reply(404, "No wearable is linked", Wearables.message(""));
        }
        link.addProperty("LinkedStatus", "false");
        return Wearables.reply(200, "Success", Wearables.message("Wearable de-linked"));
    }
}
