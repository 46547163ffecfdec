package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A member's stay-active days from StartDate to EndDate ({MemberId, HealthCardNo, Policy_NUmber,
 * Policy_Start_Date, Policy_End_Date, StartDate, EndDate}) as data {Policy_detail, MemberList:
 * [{MemberId, HealthCardNo, steps_details, eligible}]}; eligible once a week of the policy is active.
 */
public class GetSyncAppoloWearableData implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = Wearables.data(call);
        JsonArray details = new JsonArray();
        int id = 0;
        for (JsonObject day : Wearables.days(records, request, Protocol.text(request, "StartDate"), Protocol.text(request, "EndDate"))) {
            JsonObject detail = new JsonObject();
            detail.addProperty("id", ++id);
            for (String name : new String[]{"date", "Steps_value", "calorie_value", "EMAIL_Id"}) {
                detail.addProperty(name, Protocol.text(day, name));
            }
            detail.addProperty("Device_Name", Protocol.text(day, "WearableDeviceName"));
            details.add(detail);
        }
        boolean eligible = false;
        for (JsonObject week : Wearables.weeks(records, request)) {
            eligible |= week.get("active").getAsBoolean();
        }
        JsonObject member = new JsonObject();
        member.addProperty("MemberId", Protocol.text(request, "MemberId"));
        member.addProperty("HealthCardNo", Protocol.text(request, "HealthCardNo"));
        member.add("steps_details", details);
        member.addProperty("eligible", eligible);
        JsonArray members = new JsonArray();
        members.add(member);
        JsonObject data = new JsonObject();
        data.addProperty("Policy_detail", Protocol.text(request, "Policy_NUmber"));
        data.add("MemberList", members);
        return Wearables.reply(200, "Success", data);
    }
}
