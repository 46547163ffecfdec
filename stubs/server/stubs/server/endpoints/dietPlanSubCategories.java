package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The plans of a diet plan category (ActDietPlanSubcategoryActivity, data {catId}): the records of
 * table "dietPlanSubCategories" (catId, id, name, description) of that category.
 */
public class dietPlanSubCategories implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return DietPlans.details(records.where("dietPlanSubCategories", "catId", Protocol.text(DietPlans.data(call), "catId")));
    }
}
