package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A policy by its (encrypted) number. Type "PolicyDetail" answers its details, motor ones only to
 * a MOTOR request and the others only to a non-motor one; Type "LinkPolicy" links it to the
 * (encrypted) EmailId once, under the policy's mobile number, and answers the confirmation.
 */
public class GetPolicyDetailNew_enc implements Endpoint {

    @Override
    public Object answer(Call call, Records records) throws Exception {
        JsonObject request = call.json();
        String policyNo = Protocol.decrypt(Protocol.text(request, "PolicyNo"));
        String email = Protocol.decrypt(Protocol.text(request, "EmailId"));
        JsonObject policy = records.find("policies", "PolicyNo", policyNo);
        boolean motorAsked = "MOTOR".equalsIgnoreCase(Protocol.text(request, "ProductType"));
        if (policy == null || (Policies.isMotor(policy) != motorAsked
                && "PolicyDetail".equalsIgnoreCase(Protocol.text(request, "Type")))) {
            return Protocol.failure(404, "No policy found for " + policyNo);
        }
        if (!"LinkPolicy".equalsIgnoreCase(Protocol.text(request, "Type"))) {
            return Protocol.success("Success", Policies.details(policy));
        }
        if (records.find("linkedPolicies", "PolicyNo", policyNo, "EmailId", email) != null) {
            return Protocol.failure(409, "Policy is already linked!");
        }
        JsonObject link = new JsonObject();
        link.addProperty("PolicyNo", policyNo);
        link.addProperty("EmailId", email);
        link.addProperty("MobileNo", Protocol.text(policy, "MobileNo"));
        records.add("linkedPolicies", link);
        return Protocol.success("Your policy " + policyNo + " has been linked", null);
    }
}
