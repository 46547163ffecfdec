package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The cities of a state {StateID} of the network hospitals, under GetHCSCitylist. */
public class CorporateClaimRegistration_GetHCSCitylist implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject extraData = new JsonObject();
        extraData.add("GetHCSCitylist", Claims.locations(records, "CityId", "CityName", "StateId", Protocol.text(call.json(), "StateID")));
        return Protocol.success("Success", extraData);
    }
}
