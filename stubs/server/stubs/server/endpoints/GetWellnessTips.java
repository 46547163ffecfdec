package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The wellness tips (ActEmergencyAssistance, then its tip pages and tip list): the records of table
 * "wellnessTips" (ProductType, WellnessTips, CreatedAt), one GetWellnessTips entry a product type in
 * the order the types first come, its WellnessTipsDetails in record order.
 */
public class GetWellnessTips implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        Map<String, JsonArray> byProduct = new LinkedHashMap<>();
        for (JsonObject tip : records.where("wellnessTips")) {
            JsonObject detail = new JsonObject();
            detail.addProperty("WellnessTips", Protocol.text(tip, "WellnessTips"));
            detail.addProperty("CreatedAt", Protocol.text(tip, "CreatedAt"));
            byProduct.computeIfAbsent(Protocol.text(tip, "ProductType"), type -> new JsonArray()).add(detail);
        }
        JsonArray products = new JsonArray();
        byProduct.forEach((type, details) -> {
            JsonObject product = new JsonObject();
            product.addProperty("ProductType", type);
            product.add("WellnessTipsDetails", details);
            products.add(product);
        });
        JsonObject extraData = new JsonObject();
        extraData.add("GetWellnessTips", products);
        return Protocol.success("Success", extraData);
    }
}
