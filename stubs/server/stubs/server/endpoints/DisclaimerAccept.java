package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A member's answer to the wearable data-sharing consent ({MemberId, HealthCardNo, IsAccepted}),
 * kept in table "wearableConsents" by health card, the latest answer replacing an earlier one.
 */
public class DisclaimerAccept implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = Wearables.data(call);
        String card = Protocol.text(request, "HealthCardNo");
        if (card.isEmpty()) {
            return Wearables.reply(102, "HealthCardNo is required", Wearables.message(""));
        }
        records.remove("wearableConsents", "HealthCardNo", card);
        JsonObject consent = records.add("wearableConsents", new JsonObject());
        consent.addProperty("MemberId", Protocol.text(request, "MemberId"));
        consent.addProperty("HealthCardNo", card);
        consent.addProperty("IsAccepted", Protocol.text(request, "IsAccepted"));
        return Wearables.reply(200, "Success", Wearables.message("Consent saved"));
    }
}
