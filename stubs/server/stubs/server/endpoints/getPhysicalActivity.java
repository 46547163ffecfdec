package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/** The activity levels a customized diet plan asks for (ActCustimizedietplan): table "dietActivities" (activity). */
public class getPhysicalActivity implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return DietPlans.details(records.where("dietActivities"));
    }
}
