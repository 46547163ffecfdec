package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/** The allergies a member can name (ActProfile, ActMedicalInformation): table "allergies" (id, name). */
public class getAllergies implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray allergies = new JsonArray();
        records.where("allergies").forEach(allergies::add);
        JsonObject data = new JsonObject();
        data.add("allergies", allergies);
        return getOffersByCategoryId.reply(data);
    }
}
