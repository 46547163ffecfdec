package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The cities of a state (data {stateid}): the records of table "opdCities" (id, name, stateid). */
public class getGetCityMsater implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return HealthServices.list("details", records.where("opdCities", "stateid",
                Protocol.text(HealthServices.data(call), "stateid")));
    }
}
