package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The renewal pages of all products (the other version's home screens keep them): ExtraData is
 * the array of table "renewalUrls" (Product, Url).
 */
public class RenewalUrl implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray extraData = new JsonArray();
        for (JsonObject renewal : records.where("renewalUrls")) {
            JsonObject row = new JsonObject();
            row.addProperty("Product", Protocol.text(renewal, "Product"));
            row.addProperty("Url", Protocol.text(renewal, "Url"));
            extraData.add(row);
        }
        return Protocol.success("Success", extraData);
    }
}
