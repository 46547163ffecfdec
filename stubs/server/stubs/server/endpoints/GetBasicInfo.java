package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A member's basic health information (ActProfile, ActMedicalInformation), data {UserId,
 * MemberId}: the record of table "members" with that memberid (weight, heightFeet, heightInches,
 * isDiabetic, isHyperTens, bloodGroup, isMajorSurjery, allergiesIds, medications, emergencyName,
 * emergencyPhone, emergencyRelationShip, gender, dob...), none when it has no such record.
 */
public class GetBasicInfo implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray details = new JsonArray();
        records.where("members", "memberid", Protocol.text(call.json().getAsJsonObject("data"), "MemberId")).forEach(details::add);
        JsonObject data = new JsonObject();
        data.add("details", details);
        return getOffersByCategoryId.reply(data);
    }
}
