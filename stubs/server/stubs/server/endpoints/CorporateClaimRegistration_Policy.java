package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A group policy member's details {PolicyNo, HEGICNO: the health card number} before a corporate
 * health claim, under GetCorporateHCSPolicyDetailsDTO; Age_or_Dob is "age/dd/MM/yyyy".
 */
public class CorporateClaimRegistration_Policy implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String policyNo = Protocol.text(request, "PolicyNo");
        JsonObject member = Claims.corporateMember(records, policyNo, Protocol.text(request, "HEGICNO"));
        if (member == null) {
            return Protocol.failure(404, "No member " + Protocol.text(request, "HEGICNO") + " in policy " + policyNo);
        }
        JsonObject policy = null;
        for (JsonObject group : records.where("corporatePolicies")) {
            if (policyNo.equalsIgnoreCase(Protocol.text(group.getAsJsonObject("PolicyDetails"), "POLICYNO"))) {
                policy = group;
            }
        }
        JsonObject person = policy.getAsJsonObject("PersonalDetails");
        JsonObject group = policy.getAsJsonObject("PolicyDetails");
        String dob = Protocol.text(member, "DOB");
        int age = Period.between(LocalDate.parse(dob, DateTimeFormatter.ofPattern("dd/MM/yyyy")), LocalDate.now()).getYears();
        JsonObject details = new JsonObject();
        details.addProperty("Employee_Name", Protocol.text(person, "First_Name") + " " + Protocol.text(person, "Last_Name"));
        details.addProperty("Proposer_Name", Protocol.text(group, "GROUPNAME"));
        details.addProperty("Patient_Name", Protocol.text(member, "FIRSTNAME") + " " + Protocol.text(member, "LASTNAME"));
        details.addProperty("Relationship", Protocol.text(member, "RELATION"));
        details.addProperty("Age_or_Dob", age + "/" + dob);
        details.addProperty("Gender", Protocol.text(member, "GENDER"));
        details.addProperty("Product_Name", Protocol.text(group, "GROUPNAME"));
        details.addProperty("Policy_Start_Date", Protocol.text(group, "POLICYSTARTDATE"));
        details.addProperty("Policy_End_Date", Protocol.text(group, "POLICYENDDATE"));
        for (String part : new String[]{"Address", "Address_1", "Address_2", "Address_3", "Address_4", "Pincode", "Sum_Insured"}) {
            details.addProperty(part, Protocol.text(group, part));
        }
        JsonArray list = new JsonArray();
        list.add(details);
        JsonObject extraData = new JsonObject();
        extraData.add("GetCorporateHCSPolicyDetailsDTO", list);
        return Protocol.success("Success", extraData);
    }
}
