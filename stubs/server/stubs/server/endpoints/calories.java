package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/** Fitbit's daily calories of a user (see FitbitActivities). */
public class calories implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return FitbitActivities.answer(call, records, "calories");
    }
}
