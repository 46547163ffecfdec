package stubs.server.endpoints;

/** A corporate health claim {Policy_No, HDFCERGO_ID, HospitalId, ...}: registered as RegisterHealthClaim does. */
public class CorporateClaimRegistration_SaveDetails extends RegisterHealthClaim {

    public CorporateClaimRegistration_SaveDetails() {
        type = "CorporateHealth";
        memberField = "HDFCERGO_ID";
        hospitalField = "HospitalId";
    }
}
