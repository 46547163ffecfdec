package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A flight-delay claim with the customer's bank account (ActBankDetailsForNotification): kept in
 * table "flightClaims" under a new Claim_Number. UserAccetptanceFlag "True" accepts the offered
 * amount, after which the boarding pass is to be uploaded.
 */
public class FlightClaimRegistreationData implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        if (Protocol.text(request, "PolicyNumber").isEmpty() || Protocol.text(request, "AccountNumber").isEmpty()) {
            return Protocol.failure(400, "Policy number or bank account missing");
        }
        String claimNo = String.format("FLT%05d", records.where("flightClaims").size() + 1);
        request.addProperty("Claim_Number", claimNo);
        records.add("flightClaims", request);
        JsonObject extraData = new JsonObject();
        extraData.addProperty("Claim_Number", claimNo);
        return Protocol.success(Protocol.text(request, "UserAccetptanceFlag").equalsIgnoreCase("true")
                ? "Your flight delay claim is registered." : "Your response is recorded.", extraData);
    }
}
