package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * E-mails a policy's schedule ({EmailID, PolicyNo, ProductType, Source}) to the e-mail the policy
 * is linked under (table "linkedPolicies"), kept in table "sentDocuments"; a policy that is not
 * linked to that EmailID is refused.
 */
public class PolicyDocRequest implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String policyNo = Protocol.text(request, "PolicyNo");
        String email = Protocol.text(request, "EmailID");
        if (records.find("policies", "PolicyNo", policyNo) == null
                || records.find("linkedPolicies", "PolicyNo", policyNo, "EmailId", email) == null) {
            return Protocol.failure(404, "Policy " + policyNo + " is not linked to your account.");
        }
        records.add("sentDocuments", Documents.sent("Policy schedule", policyNo, email));
        JsonObject reply = Protocol.success("Success", null);
        reply.addProperty("Message", "Policy document of " + policyNo + " has been sent to " + email + ".");
        return reply;
    }
}
