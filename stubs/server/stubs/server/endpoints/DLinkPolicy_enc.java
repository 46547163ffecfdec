package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * De-links a policy ({EmailID, PolicyNo}, both encrypted) from the user: its rows of table
 * "linkedPolicies" are dropped, so the user's linked list no longer holds it. ExtraData.Message
 * tells the outcome.
 */
public class DLinkPolicy_enc implements Endpoint {

    @Override
    public Object answer(Call call, Records records) throws Exception {
        JsonObject request = call.json();
        String policyNo = Protocol.decrypt(Protocol.text(request, "PolicyNo"));
        String email = Protocol.decrypt(Protocol.text(request, "EmailID"));
        if (records.remove("linkedPolicies", "PolicyNo", policyNo, "EmailId", email) == 0) {
            return Protocol.failure(404, "Policy " + policyNo + " is not linked to your account.");
        }
        JsonObject extraData = new JsonObject();
        extraData.addProperty("Message", "Policy " + policyNo + " has been de-linked.");
        return Protocol.success("Success", extraData);
    }
}
