package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The claims of a retail policy (ActClaims): the records of table "claims" (PolicyNo, ClaimRefNo,
 * ClaimType, ClaimStatus, StartDate, Product, ProductType, ProductName, ClaimIntimationDate and
 * the claim's other details) whose PolicyNo is the request's, under ExtraData.LinkedClaim.
 */
public class GetClaimDetailsByPolicy implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        String policyNo = Protocol.text(call.json(), "PolicyNo");
        if (policyNo.isEmpty()) {
            return Protocol.failure(400, "Policy number missing");
        }
        JsonArray claims = new JsonArray();
        records.where("claims", "PolicyNo", policyNo).forEach(claims::add);
        if (claims.size() == 0) {
            return Protocol.failure(204, "No claims found for this policy");
        }
        JsonObject extraData = new JsonObject();
        extraData.add("LinkedClaim", claims);
        return Protocol.success("Success", extraData);
    }
}
