package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The states {ListType "STATE"} or a state's cities {ListType "CITY", StateID} of the network hospitals, under StateCity. */
public class GetHCSStateCity implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        JsonObject extraData = new JsonObject();
        extraData.add("StateCity", "CITY".equalsIgnoreCase(Protocol.text(request, "ListType"))
                ? Claims.locations(records, "CityId", "CityName", "StateId", Protocol.text(request, "StateID"))
                : Claims.locations(records, "StateId", "StateName"));
        return Protocol.success("Success", extraData);
    }
}
