package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Registers a motor claim {PolicyNumber, UserID, RequesterName, AccidentDate, DamageType,
 * RepairEstimate, ...} on a motor policy that is linked to that user; the claim (Type "Motor")
 * is kept in "claims" and the reply gives its number.
 */
public class RegisterMotorClaim implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String policyNo = Protocol.text(request, "PolicyNumber");
        JsonObject policy = records.find("policies", "PolicyNo", policyNo);
        if (policy == null || !Policies.isMotor(policy)
                || records.find("linkedPolicies", "PolicyNo", policyNo, "EmailId", Protocol.text(request, "UserID")) == null) {
            return Protocol.failure(404, "No motor policy " + policyNo + " is linked to your account");
        }
        JsonObject claim = Claims.register(records, "Motor", "MC", policyNo, request);
        JsonObject extraData = new JsonObject();
        extraData.addProperty("Message", "Your motor claim has been registered. Please upload the photos of the damage.");
        extraData.addProperty("ClaimNo", Protocol.text(claim, "ClaimNo"));
        return Protocol.success("Success", extraData);
    }
}
