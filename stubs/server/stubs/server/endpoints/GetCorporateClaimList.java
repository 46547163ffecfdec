package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * An employee's claims under a corporate policy (ActClaims): table "corporateClaims" holds each
 * claim's details as the details endpoint gives them (Policy_No, Emp_Id, Claim_Ref_No,
 * Patient_Name, Proposer_Name, Claim_Status, Claim_Type...); the list rows are ClaimNo,
 * PatientName, Status and ClaimType under ExtraData.GetCoraporateClaimlist.
 */
public class GetCorporateClaimList implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        JsonArray list = new JsonArray();
        for (JsonObject claim : records.where("corporateClaims", "Policy_No", Protocol.text(request, "PolicyNo"),
                "Emp_Id", Protocol.text(request, "EmpId"))) {
            JsonObject row = new JsonObject();
            row.addProperty("ClaimNo", Protocol.text(claim, "Claim_Ref_No"));
            row.addProperty("PatientName", Protocol.text(claim, "Patient_Name"));
            row.addProperty("Status", Protocol.text(claim, "Claim_Status"));
            row.addProperty("ClaimType", Protocol.text(claim, "Claim_Type"));
            list.add(row);
        }
        if (list.size() == 0) {
            return Protocol.failure(204, "No claims found");
        }
        JsonObject extraData = new JsonObject();
        extraData.add("GetCoraporateClaimlist", list);
        return Protocol.success("Success", extraData);
    }
}
