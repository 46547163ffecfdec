package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/**
 * The diet plan categories (ActDietPlanActivity): the records of table "dietPlanCategories" (id,
 * name, description, type "Content" / "Sub Category" / "HTML", iconUrl, bannerImgUrl, disclaimer).
 */
public class dietPlanCategories implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return DietPlans.details(records.where("dietPlanCategories"));
    }
}
