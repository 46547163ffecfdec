package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A request to mail a claim's computation sheet (claim details): {EmailId, ClaimNo} of a claim in
 * table "claims" is kept in table "computationRequests".
 */
public class ComputationSheetRequest implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        if (records.find("claims", "ClaimRefNo", Protocol.text(request, "ClaimNo")) == null) {
            return Protocol.failure(204, "Claim not found");
        }
        records.add("computationRequests", request);
        return Protocol.success("The computation sheet will be mailed to " + Protocol.text(request, "EmailId"), null);
    }
}
