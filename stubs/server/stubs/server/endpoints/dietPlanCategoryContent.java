package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The items of a "Content" diet plan category (ActDietPlanContentActivity, data {catId}): the
 * records of table "dietPlanContents" (catId, name, quantity, amount) of that category, with the
 * category's "dietname" (table "dietPlanCategories", by id).
 */
public class dietPlanCategoryContent implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        String catId = Protocol.text(DietPlans.data(call), "catId");
        JsonObject reply = DietPlans.details(records.where("dietPlanContents", "catId", catId));
        JsonObject category = records.find("dietPlanCategories", "id", catId);
        reply.getAsJsonObject("data").addProperty("dietname", category == null ? "" : Protocol.text(category, "dietname"));
        return reply;
    }
}
