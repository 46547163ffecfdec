package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * One retail claim's details (ActClaimDetailsHealth): the "claims" record whose ClaimRefNo is the
 * request's ClaimNo, under ExtraData.HCSClaimDetails for a health claim and ExtraData.ClaimDetails
 * for the others; its History array holds the status steps ({"H": text}).
 */
public class GetClaimDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        JsonObject claim = records.find("claims", "ClaimRefNo", Protocol.text(request, "ClaimNo"),
                "PolicyNo", Protocol.text(request, "PolicyNo"));
        if (claim == null) {
            return Protocol.failure(204, "Claim details not found");
        }
        JsonObject extraData = new JsonObject();
        extraData.add(Protocol.text(claim, "ProductType").equalsIgnoreCase("health") ? "HCSClaimDetails" : "ClaimDetails", claim);
        return Protocol.success("Success", extraData);
    }
}
