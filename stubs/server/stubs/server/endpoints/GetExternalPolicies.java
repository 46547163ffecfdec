package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The other insurers' policies a user linked (ActNonHdfcPolicies): {EmailId, PolicyNo "select"}
 * gets the records of table "externalPolicies" with that Email as ExtraData.Linkpolicy.
 */
public class GetExternalPolicies implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray policies = new JsonArray();
        for (JsonObject linked : records.where("externalPolicies", "Email", Protocol.text(call.json(), "EmailId"))) {
            JsonObject policy = new JsonObject();
            for (String name : new String[]{"ProductType", "PolicyNo", "StartDate", "EndDate", "Company"}) {
                policy.addProperty(name, Protocol.text(linked, name));
            }
            policy.addProperty("NameOfThePolicy", Protocol.text(linked, "PolicyName"));
            policies.add(policy);
        }
        JsonObject extraData = new JsonObject();
        extraData.add("Linkpolicy", policies);
        return Protocol.success("Success", extraData);
    }
}
