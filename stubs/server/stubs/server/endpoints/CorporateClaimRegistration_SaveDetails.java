package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Records;

/**
 * A corporate health claim {Policy_No, HDFCERGO_ID: the member's health card, HospitalId, ...} on
 * a group policy: registered as RegisterHealthClaim does.
 */
public class CorporateClaimRegistration_SaveDetails extends RegisterHealthClaim {

    public CorporateClaimRegistration_SaveDetails() {
        type = "CorporateHealth";
        memberField = "HDFCERGO_ID";
        hospitalField = "HospitalId";
    }

    @Override
    protected JsonObject member(Records records, String policyNo, String cardNo) {
        return Claims.corporateMember(records, policyNo, cardNo);
    }
}
