package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The partner-discount categories (ActDelightSearch): each Category of table "delights" once. */
public class GetCustomerDelightCategory implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        Set<String> names = new LinkedHashSet<>();
        records.where("delights").forEach(delight -> names.add(Protocol.text(delight, "Category")));
        JsonArray categories = new JsonArray();
        names.forEach(categories::add);
        JsonObject extraData = new JsonObject();
        extraData.add("CustomerDelightCategory", categories);
        return Protocol.success("Success", extraData);
    }
}
