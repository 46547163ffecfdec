package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The states of the network hospitals, under GetHCSStatelist. */
public class CorporateClaimRegistration_GetHCSStatelist implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject extraData = new JsonObject();
        extraData.add("GetHCSStatelist", Claims.locations(records, "StateId", "StateName"));
        return Protocol.success("Success", extraData);
    }
}
