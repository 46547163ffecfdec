package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The city list of the network screens (ReqCityMaster {Type, State}): the records of table
 * "cities" (CityName, StateName), those of the State only when the request names one.
 */
public class Cities implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        String state = Protocol.text(call.json(), "State");
        JsonArray cities = new JsonArray();
        (state.isEmpty() ? records.where("cities") : records.where("cities", "StateName", state)).forEach(cities::add);
        JsonObject extraData = new JsonObject();
        extraData.add("CityMaster", cities);
        return Protocol.success("Success", extraData);
    }
}
