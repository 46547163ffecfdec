package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Unlinks the wearable a member's health card is linked with (data {MemberId, HealthCardNo}): the
 * card's link in table "wearableLinks" (HealthCardNo, MemberId, ...) is marked unlinked (Linked
 * false); code 101 when the card has no link.
 */
public class DelinkWearable implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = HealthServices.data(call);
        JsonObject link = records.find("wearableLinks", "HealthCardNo", Protocol.text(request, "HealthCardNo"), "Linked", "true");
        if (link == null) {
            return HealthServices.reply(101, "No wearable is linked with this health card");
        }
        link.addProperty("Linked", false);
        return HealthServices.reply(200, "Wearable unlinked");
    }
}
