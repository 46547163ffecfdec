package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The policy details of one insured member {PolicyNo, HEGICNO: the member id} before a health claim. */
public class GetHCSPolicyDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        JsonObject policy = records.find("policies", "PolicyNo", Protocol.text(request, "PolicyNo"));
        JsonObject member = Claims.member(policy, Protocol.text(request, "HEGICNO"));
        if (member == null) {
            return Protocol.failure(404, "No insured member " + Protocol.text(request, "HEGICNO") + " in this policy");
        }
        JsonObject details = new JsonObject();
        details.addProperty("Policy_No", Protocol.text(policy, "PolicyNo"));
        details.addProperty("Patient_Name", Protocol.text(member, "InsuredFirstName") + " " + Protocol.text(member, "InsuredLastName"));
        details.addProperty("Relationship", Protocol.text(member, "InsuredRelationship"));
        details.addProperty("DOB", Protocol.text(member, "InsuredBirthDate"));
        details.addProperty("Sum_Insured", Protocol.text(policy.getAsJsonObject("NonMotorPolicyDetails"), "SumInsured"));
        details.addProperty("Policy_Start_Date", Protocol.text(policy, "StartDate"));
        details.addProperty("Policy_End_Date", Protocol.text(policy, "EndDate"));
        JsonArray extraData = new JsonArray();
        extraData.add(details);
        return Protocol.success("Success", extraData);
    }
}
