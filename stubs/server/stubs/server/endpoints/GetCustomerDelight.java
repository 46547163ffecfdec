package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The customer-delight partners (ActDelightSearch keeps them for its search): the rows of table "delights". */
public class GetCustomerDelight implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray partners = new JsonArray();
        records.where("delights").forEach(partners::add);
        JsonObject extraData = new JsonObject();
        extraData.add("CustomerDelightDetails", partners);
        return Protocol.success("Success", extraData);
    }
}
