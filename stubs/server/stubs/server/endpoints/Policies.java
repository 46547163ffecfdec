package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The insurer's policies as the policy endpoints read them (table "policies": PolicyNo, GcNo,
 * Product, ProductName, ProductType, ProductCode, StartDate, EndDate, Name, MobileNo, NetPremium,
 * PolicyStatus, PolicyStatusMessage, VehicleRegNo, Type, CorporateUserId and Password (a group
 * policy's login), the other fields of the app's stored policy row (No_Of_Insured,
 * Delay_Applicable_Flag for a travel policy, HealthCardType...), and VehicleDetails for motor or NonMotorPolicyDetails, ProposerDetails,
 * InsuredDetails, CoverageDetails for the others), and the links of policies to users (table
 * "linkedPolicies": PolicyNo, EmailId, MobileNo).
 */
final class Policies {

    static final String[] COMMON = {"Product", "PolicyNo", "Name", "StartDate", "EndDate", "NetPremium", "MobileNo",
            "ProductCode", "PolicyStatus", "PolicyStatusMessage"};
    static final String[] ROW = {"Product", "ProductName", "PolicyNo", "StartDate", "EndDate", "ProductType", "ProductCode", "VehicleRegNo",
            "Type", "CorporateUserId", "Password", "HealthCardType", "ReminderDays", "HealthCardFlag", "IsClaimRegistrationEnabled",
            "EndorseSubType", "No_Of_Insured", "Delay_Applicable_Flag", "Apollo_policynumber"};

    private Policies() {
    }

    static boolean isMotor(JsonObject policy) {
        return policy.has("VehicleDetails");
    }

    /** ExtraData of the policy-details reply: PolicyDetailsMotor or PolicyDetailsNonMotor. */
    static JsonObject details(JsonObject policy) {
        JsonObject extraData = new JsonObject();
        if (isMotor(policy)) {
            JsonObject motor = new JsonObject();
            motor.add("PolicyDetails", copy(policy, new JsonObject(), COMMON));
            motor.add("VehicleDetails", policy.get("VehicleDetails"));
            extraData.add("PolicyDetailsMotor", motor);
        } else {
            JsonObject nonMotor = new JsonObject();
            JsonObject main = policy.getAsJsonObject("NonMotorPolicyDetails").deepCopy();
            nonMotor.add("NonMotorPolicyDetails", copy(policy, main, COMMON));
            for (String part : new String[]{"ProposerDetails", "InsuredDetails", "CoverageDetails"}) {
                nonMotor.add(part, policy.get(part));
            }
            extraData.add("PolicyDetailsNonMotor", nonMotor);
        }
        return extraData;
    }

    /** The policies linked to users with this mobile number, as the dashboard stores them. */
    static JsonArray linkedTo(Records records, String mobile) throws Exception {
        return linkedTo(records, "MobileNo", mobile);
    }

    /** The policies whose links to users match the given name (MobileNo or EmailId) and value. */
    static JsonArray linkedTo(Records records, String name, String value) throws Exception {
        JsonArray rows = new JsonArray();
        for (JsonObject link : records.where("linkedPolicies", name, value)) {
            JsonObject policy = records.find("policies", "PolicyNo", Protocol.text(link, "PolicyNo"));
            if (policy != null) {
                JsonObject row = copy(policy, new JsonObject(), ROW);
                // the e-KYC page's parameters: the policy number and the app's source, encrypted
                row.addProperty("EncryptPolicyNo", Protocol.encrypt(Protocol.text(policy, "PolicyNo")));
                row.addProperty("EncryptIPO", Protocol.encrypt("IPO"));
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject copy(JsonObject from, JsonObject to, String[] names) {
        for (String name : names) {
            JsonElement value = from.get(name);
            to.addProperty(name, value == null || value.isJsonNull() ? "" : value.getAsString());
        }
        return to;
    }
}
