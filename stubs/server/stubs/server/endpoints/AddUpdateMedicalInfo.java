package stubs.server.endpoints;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Saves a member's test readings (ActMedicalDetails), data {details: [{memberid, userid, testname,
 * subtestname, value1, value2, unitid, unit}]}, into table "readings": a reading of the same member
 * and sub-test is replaced.
 */
public class AddUpdateMedicalInfo implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        for (JsonElement element : call.json().getAsJsonObject("data").getAsJsonArray("details")) {
            JsonObject reading = element.getAsJsonObject();
            JsonObject saved = records.find("readings", "memberid", Protocol.text(reading, "memberid"),
                    "subtestname", Protocol.text(reading, "subtestname"));
            if (saved == null) {
                records.add("readings", reading);
            } else {
                reading.entrySet().forEach(e -> saved.add(e.getKey(), e.getValue()));
            }
        }
        return getOffersByCategoryId.reply(new JsonObject());
    }
}
