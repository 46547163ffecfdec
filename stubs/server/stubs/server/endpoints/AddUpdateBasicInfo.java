package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Saves a member's basic health information (ActMedicalInformation), data {id (the member),
 * weight, heightFeet, heightInches, diabetic, hyperTens, bloodGroup, majorSurjery, allergiesIds,
 * medications, emergencyName, emergencyPhone, emergencyRelationShip (an id of table "relations":
 * id, name), gender, dob}, into that member's record of table "members" as GetBasicInfo reads it
 * (the relation by its name), which is added when the member has none.
 */
public class AddUpdateBasicInfo implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json().getAsJsonObject("data");
        String id = Protocol.text(request, "id");
        JsonObject member = records.find("members", "memberid", id);
        if (member == null) {
            member = new JsonObject();
            member.addProperty("memberid", Integer.parseInt(id));
            records.add("members", member);
        }
        for (String name : new String[]{"weight", "heightFeet", "heightInches", "allergiesIds", "medications",
                "emergencyName", "emergencyPhone", "gender", "dob"}) {
            member.add(name, request.get(name));
        }
        member.add("isDiabetic", request.get("diabetic"));
        member.add("isHyperTens", request.get("hyperTens"));
        member.add("isMajorSurjery", request.get("majorSurjery"));
        member.add("bloodGroup", request.get("bloodGroup"));
        JsonObject relation = records.find("relations", "id", Protocol.text(request, "emergencyRelationShip"));
        member.addProperty("emergencyRelationShip", relation == null ? "" : Protocol.text(relation, "name"));
        return getOffersByCategoryId.reply(new JsonObject());
    }
}
