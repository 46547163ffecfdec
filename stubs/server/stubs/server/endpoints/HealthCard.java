package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The e-health card of a policy ({PolicyNo}): its TPA (table "healthCards": PolicyNo, TPA_Name,
 * TPA_Toll_freeno, TPA_Website, Terms) and the insured members of the policy record (table
 * "policies", InsuredDetails), as ExtraData.HealthCard.
 */
public class HealthCard implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        String policyNo = Protocol.text(call.json(), "PolicyNo");
        JsonObject policy = records.find("policies", "PolicyNo", policyNo);
        JsonObject tpa = records.find("healthCards", "PolicyNo", policyNo);
        if (policy == null || tpa == null) {
            return Protocol.failure(404, "No health card found for " + policyNo);
        }
        JsonObject card = new JsonObject();
        for (String name : new String[]{"TPA_Name", "TPA_Toll_freeno", "TPA_Website"}) {
            card.addProperty(name, Protocol.text(tpa, name));
        }
        JsonObject terms = new JsonObject();
        terms.addProperty("p", Protocol.text(tpa, "Terms"));
        card.add("TPA_TermsandConditions", terms);
        JsonArray insured = new JsonArray();
        JsonElement members = policy.get("InsuredDetails");
        if (members != null && members.isJsonArray()) {
            for (JsonElement member : members.getAsJsonArray()) {
                JsonObject row = new JsonObject();
                for (String name : new String[]{"InsuredFirstName", "InsuredLastName", "InsuredBirthDate", "Gender"}) {
                    row.addProperty(name, Protocol.text(member.getAsJsonObject(), name));
                }
                insured.add(row);
            }
        }
        JsonObject insuredDetails = new JsonObject();
        insuredDetails.add("Insured", insured);
        card.add("Insured_Details", insuredDetails);
        JsonObject extraData = new JsonObject();
        extraData.add("HealthCard", card);
        return Protocol.success("Success", extraData);
    }
}
