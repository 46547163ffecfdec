package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/** The activities and the calories each burns a minute per kg (ActCalBurningAdd): table "calorieBurnItems" (id, name, value). */
public class getCalorieBurnDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return DietPlans.details(records.where("calorieBurnItems"));
    }
}
