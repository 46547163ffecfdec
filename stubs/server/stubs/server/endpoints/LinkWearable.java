package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Links a member's wearable ({MemberId, HealthCardNo, WearableDeviceName, DeviceId: the phone})
 * in table "wearableLinks".
 */
public class LinkWearable implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = Wearables.data(call);
        String member = Protocol.text(request, "MemberId"), card = Protocol.text(request, "HealthCardNo");
        if (member.isEmpty() || card.isEmpty()) {
            return Wearables.reply(400, "MemberId and HealthCardNo are required", Wearables.message(""));
        }
        JsonObject link = records.find("wearableLinks", "MemberId", member, "HealthCardNo", card);
        if (link == null) {
            link = records.add("wearableLinks", new JsonObject());
            link.addProperty("MemberId", member);
            link.addProperty("HealthCardNo", card);
        }
        link.addProperty("WearableDeviceName", Protocol.text(request, "WearableDeviceName"));
        link.addProperty("DeviceId", Protocol.text(request, "DeviceId"));
        link.addProperty("LinkedStatus", "true");
        return Wearables.reply(200, "Success", Wearables.message("Wearable linked"));
    }
}
