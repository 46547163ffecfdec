package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/** The foods and the calories of a serving (ActCalConsumptionAdd): table "calorieFoods" (id, name, value). */
public class getCalorieConsumptionDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return DietPlans.details(records.where("calorieFoods"));
    }
}
