package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Registers a hospitalisation claim {Policy_No, HEGI_NO: the insured member, Hospital_ID,
 * Claim_Amount, DOA, DOD, Ailment, ...} for a member of the policy at a known hospital: kept in
 * "claims", and the reply's Message is the claim number, as the app reads it.
 */
public class RegisterHealthClaim implements Endpoint {

    protected String type = "Health";
    protected String policyField = "Policy_No";
    protected String memberField = "HEGI_NO";
    protected String hospitalField = "Hospital_ID";

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String policyNo = Protocol.text(request, policyField);
        if (member(records, policyNo, Protocol.text(request, memberField)) == null) {
            return Protocol.failure(404, "The insured member is not covered by policy " + policyNo);
        }
        if (records.find("hcsHospitals", "HospitalID", Protocol.text(request, hospitalField)) == null) {
            return Protocol.failure(404, "Unknown hospital");
        }
        return Protocol.success(Protocol.text(Claims.register(records, type, "HC", policyNo, request), "ClaimNo"), null);
    }

    protected JsonObject member(Records records, String policyNo, String memberId) {
        return Claims.member(records.find("policies", "PolicyNo", policyNo), memberId);
    }
}
