package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The branches (Branches: BranchName, Address, Phone, Latitude, Longitude, and their City) of a city (ActCashlessNetwork, ReqCashlessHospitals {City}): the records of table
 * "branches" whose City is the one asked for.
 */
public class BranchDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray found = new JsonArray();
        records.where("branches", "City", Protocol.text(call.json(), "City")).forEach(found::add);
        JsonObject extraData = new JsonObject();
        extraData.add("Branch", found);
        return Protocol.success("Success", extraData);
    }
}
