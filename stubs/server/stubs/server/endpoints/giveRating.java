package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A rating of a doctor or other provider (data {id, type, rate}), kept in table "ratings"; code
 * 101 for a rate outside 1 to 5.
 */
public class giveRating implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = HealthServices.data(call);
        int rate = request.get("rate").getAsInt();
        if (rate < 1 || rate > 5) {
            return HealthServices.reply(101, "Please give a rating from 1 to 5");
        }
        JsonObject rating = new JsonObject();
        rating.add("id", request.get("id"));
        rating.addProperty("type", Protocol.text(request, "type"));
        rating.addProperty("rate", rate);
        records.add("ratings", rating);
        return HealthServices.reply(200, "Rating saved");
    }
}
