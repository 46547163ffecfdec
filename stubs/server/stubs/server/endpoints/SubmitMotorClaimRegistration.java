package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A customer's answer to a motor claim's cash-out offer (ActNotifications): {PolicyNumber,
 * UserID, ClaimNo, SubmitFlag} is kept in table "motorClaimConsents"; "true" accepts the offer.
 */
public class SubmitMotorClaimRegistration implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        if (Protocol.text(request, "ClaimNo").isEmpty()) {
            return Protocol.failure(400, "Claim number missing");
        }
        records.add("motorClaimConsents", request);
        return Protocol.success(Protocol.text(request, "SubmitFlag").equalsIgnoreCase("true")
                ? "Thank you for accepting the assessed amount. Please upload the photos of the repaired vehicle."
                : "Your response has been recorded.", null);
    }
}
