package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The renewal page of a product (table "renewalUrls": Product, Url), a template whose <v1>, <v2>
 * and <v3> the app fills with the email, policy number and platform.
 */
public class RenewalUrlwithcount implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        String product = Protocol.text(call.json(), "Product");
        JsonObject renewal = records.find("renewalUrls", "Product", product);
        if (renewal == null) {
            return Protocol.failure(404, "No renewal for " + product);
        }
        JsonObject row = new JsonObject();
        row.addProperty("Url", Protocol.text(renewal, "Url"));
        JsonArray extraData = new JsonArray();
        extraData.add(row);
        return Protocol.success("Success", extraData);
    }
}
