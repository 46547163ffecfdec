package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/** The menu of a diet plan (ActDietPlanMenu, data {catId, subCatId}): its "dietPlanMenus" records. */
public class dietPlanSubCategoryContent implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return DietPlans.details(DietPlans.menus(records, DietPlans.data(call)));
    }
}
