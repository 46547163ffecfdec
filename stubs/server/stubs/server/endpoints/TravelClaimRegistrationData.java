package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A travel loss claim (baggage, passport or document loss): the request is kept in table
 * "travelClaims" under a new claim number, and the claim joins table "claims" of its policy so
 * that claim tracking lists it. The reply gives ExtraData.ClaimNumber and ExtraData.Message.
 */
public class TravelClaimRegistrationData implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String policyNo = Protocol.text(request, "PolicyNumber");
        if (policyNo.isEmpty() || Protocol.text(request, "LossDate").isEmpty()) {
            return Protocol.failure(400, "Policy number or loss date missing");
        }
        String claimNo = String.format("TRV%05d", records.where("travelClaims").size() + 1);
        request.addProperty("ClaimNumber", claimNo);
        records.add("travelClaims", request);

        JsonObject claim = new JsonObject();
        claim.addProperty("PolicyNo", policyNo);
        claim.addProperty("ClaimRefNo", claimNo);
        claim.addProperty("ClaimType", Protocol.text(request, "NatureofLoss"));
        claim.addProperty("ClaimStatus", "Registered");
        claim.addProperty("ProductType", "Travel");
        claim.addProperty("ProductName", "Travel");
        claim.addProperty("ClaimIntimationDate", Protocol.text(request, "NotificationDate"));
        claim.addProperty("ProposerName", Protocol.text(request, "InsuredName"));
        claim.addProperty("LossDateTime", Protocol.text(request, "LossDate") + " " + Protocol.text(request, "LossTime"));
        claim.addProperty("Claimed Amount", Protocol.text(request, "ClaimedAmount"));
        records.add("claims", claim);

        JsonObject extraData = new JsonObject();
        extraData.addProperty("ClaimNumber", claimNo);
        extraData.addProperty("Message", "Your " + Protocol.text(request, "NatureofLoss") + " loss claim is registered.");
        return Protocol.success("Claim registered", extraData);
    }
}
