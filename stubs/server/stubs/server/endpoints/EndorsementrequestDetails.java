package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The change types a policy holder may request (table "changeTypes": Id, ServiceSubType,
 * ServiceSubTypeTodisplay, ProductType, SupportingDocs, DetailsRequired, Status).
 */
public class EndorsementrequestDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray types = new JsonArray();
        records.where("changeTypes").forEach(types::add);
        JsonObject extraData = new JsonObject();
        extraData.add("TalishmaSubServiceType", types);
        return Protocol.success("Success", extraData);
    }
}
