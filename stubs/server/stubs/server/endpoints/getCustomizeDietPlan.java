package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A diet plan for the user's goals and activity (ActCustimizedietplan, data {weight, heightFeet,
 * heightInch, gender, age, dietGoal, activity}): the record of table "customDietPlans" (dietGoal,
 * activity, categoryId, subCategoryId, description, message, appointmentmsg, hhmessage) for that
 * dietGoal and activity, with the menus of its plan as details. A record without a plan, or no
 * record, gives no details and a message, which the app shows instead of a plan.
 */
public class getCustomizeDietPlan implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = DietPlans.data(call);
        JsonObject plan = records.find("customDietPlans", "dietGoal", Protocol.text(request, "dietGoal"),
                "activity", Protocol.text(request, "activity"));
        JsonObject data = new JsonObject();
        if (plan == null) {
            data.add("details", new com.google.gson.JsonArray());
            data.addProperty("message", "No diet plan matches " + Protocol.text(request, "dietGoal")
                    + " with " + Protocol.text(request, "activity") + ".");
            return getOffersByCategoryId.reply(data);
        }
        for (String key : new String[]{"categoryId", "subCategoryId", "description", "message", "appointmentmsg", "hhmessage"}) {
            if (plan.has(key)) {
                data.add(key, plan.get(key));
            }
        }
        data.add("details", DietPlans.array(DietPlans.menus(records, Protocol.text(plan, "categoryId"),
                Protocol.text(plan, "subCategoryId"))));
        return getOffersByCategoryId.reply(data);
    }
}
