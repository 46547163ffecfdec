package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The partner offers of a category in a city (ActOffersDetails, data {categoryId, city, start,
 * end}): the records of table "partnerOffers" (categoryId, city, name, address, pincode,
 * contactNo, latitude, longitude, offerDetails, offerUrl, validFor, validUpto) that match, from
 * start to end, with their total count.
 */
public class getOffersByCategoryId implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json().getAsJsonObject("data");
        List<JsonObject> found = records.where("partnerOffers", "categoryId", Protocol.text(request, "categoryId"),
                "city", Protocol.text(request, "city"));
        JsonArray details = new JsonArray();
        int end = Math.min(found.size(), request.get("end").getAsInt());
        for (int i = request.get("start").getAsInt(); i < end; i++) {
            details.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", found.size());
        data.add("details", details);
        return reply(data);
    }

    /** The health services API's reply: status {code 200, message} and data. */
    static JsonObject reply(JsonObject data) {
        JsonObject status = new JsonObject();
        status.addProperty("code", 200);
        status.addProperty("message", "Success");
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        reply.add("data", data);
        return reply;
    }
}
