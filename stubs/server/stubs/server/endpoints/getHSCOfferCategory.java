package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/**
 * The partner offer categories of the health services API (ActOffersCategories): the records of
 * table "offerCategories" (categoryid, categoryname), in that API's reply (status.code 200, data).
 */
public class getHSCOfferCategory implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray categories = new JsonArray();
        records.where("offerCategories").forEach(categories::add);
        JsonObject data = new JsonObject();
        data.add("categoryList", categories);
        return getOffersByCategoryId.reply(data);
    }
}
