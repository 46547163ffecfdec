package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A member's test readings (ActProfile, ActMedicalDetails), data {UserId, MemberId}: the records of
 * table "readings" (memberid, userid, testname, subtestname, value1, value2, unitid, unit) of that
 * member, in the order AddUpdateMedicalInfo saved them.
 */
public class GetMedicalInfo implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray details = new JsonArray();
        records.where("readings", "memberid", Protocol.text(call.json().getAsJsonObject("data"), "MemberId")).forEach(details::add);
        JsonObject data = new JsonObject();
        data.add("details", details);
        return getOffersByCategoryId.reply(data);
    }
}
