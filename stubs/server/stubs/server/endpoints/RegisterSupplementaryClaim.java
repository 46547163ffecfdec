package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A supplementary amount {claimNo_Var, approxClaimAmount, altContactNo, altEmailId, userId} on a
 * registered claim: kept in "supplementaryClaims" under its own number, which the reply's
 * ExtraData.Message gives.
 */
public class RegisterSupplementaryClaim implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String claimNo = Protocol.text(request, "claimNo_Var");
        if (records.find("claims", "ClaimNo", claimNo) == null) {
            return Protocol.failure(404, "No claim " + claimNo);
        }
        if (!Protocol.text(request, "approxClaimAmount").matches("\\d+")) {
            return Protocol.failure(400, "Please enter a valid claim amount.");
        }
        JsonObject supplementary = request.deepCopy();
        supplementary.addProperty("SupplementaryNo", claimNo + "-S" + (records.where("supplementaryClaims", "claimNo_Var", claimNo).size() + 1));
        records.add("supplementaryClaims", supplementary);
        JsonObject extraData = new JsonObject();
        extraData.addProperty("Message", Protocol.text(supplementary, "SupplementaryNo"));
        return Protocol.success("Success", extraData);
    }
}
