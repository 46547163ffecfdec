package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * One corporate claim's details (ActClaimDetailsCrp): the "corporateClaims" record whose
 * Claim_Ref_No is the request's ClaimRefNo, as the one element of ExtraData.GetCoraporateClaimDetails.
 */
public class GetCorporateClaimDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject claim = records.find("corporateClaims", "Claim_Ref_No", Protocol.text(call.json(), "ClaimRefNo"));
        if (claim == null) {
            return Protocol.failure(204, "Claim details not found");
        }
        JsonArray details = new JsonArray();
        details.add(claim);
        JsonObject extraData = new JsonObject();
        extraData.add("GetCoraporateClaimDetails", details);
        return Protocol.success("Success", extraData);
    }
}
