package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The policy number behind another insurer's number (a policy's GcNo), as ExtraData[0]["Policy No"]. */
public class GetGcPolicyNumber implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        String gcNo = Protocol.text(call.json(), "PolicyNo");
        JsonObject policy = records.find("policies", "GcNo", gcNo);
        if (gcNo.isEmpty() || policy == null) {
            return Protocol.failure(404, "No policy found for " + gcNo);
        }
        JsonObject row = new JsonObject();
        row.addProperty("Policy No", Protocol.text(policy, "PolicyNo"));
        JsonArray extraData = new JsonArray();
        extraData.add(row);
        return Protocol.success("Success", extraData);
    }
}
