package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The wearable of a member ({MemberId, HealthCardNo}) as the dashboard reads it: the link that
 * LinkWearable and DelinkWearable keep (linked, on another phone than the request's
 * info.deviceId?), the consent that DisclaimerAccept keeps and the latest day the member synced.
 */
public class LinkedStatus implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = Wearables.data(call);
        String member = Protocol.text(request, "MemberId"), card = Protocol.text(request, "HealthCardNo");
        if (card.isEmpty()) {
            return Wearables.reply(102, "HealthCardNo is required", Wearables.message(""));
        }
        JsonObject link = records.find("wearableLinks", "MemberId", member, "HealthCardNo", card, "LinkedStatus", "true");
        JsonObject info = call.json().has("info") ? call.json().getAsJsonObject("info") : new JsonObject();
        String phone = link == null ? "" : Protocol.text(link, "DeviceId");
        LocalDate last = null;
        for (JsonObject day : records.where("wearableDays", "MemberId", member, "HealthCardNo", card)) {
            LocalDate date = LocalDate.parse(Protocol.text(day, "date"), Wearables.DAY);
            last = last == null || date.isAfter(last) ? date : last;
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_Linked", link != null);
        data.addProperty("LINKEDSTATUS", String.valueOf(link != null));
        data.addProperty("WEARABLEDEVICENAME", link == null ? "" : Protocol.text(link, "WearableDeviceName"));
        data.addProperty("Is_Link_With_Other_Device", String.valueOf(!phone.isEmpty() && !phone.equals(Protocol.text(info, "deviceId"))));
        data.addProperty("LastSyncDate", last == null ? "" : last.format(Wearables.DAY));
        data.addProperty("is_Diclamer_Accpeted_Flag", records.find("wearableConsents", "HealthCardNo", card, "IsAccepted", "true") != null);
        return Wearables.reply(200, "Success", data);
    }
}
