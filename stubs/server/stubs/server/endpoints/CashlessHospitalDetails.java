package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The cashless hospitals (Hospitals: HospitalName, Address, ContactNo, City, State, Latitude, Longitude...) of a city (ActCashlessNetwork, ReqCashlessHospitals {City}): the records of table
 * "hospitals" whose City is the one asked for.
 */
public class CashlessHospitalDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray found = new JsonArray();
        records.where("hospitals", "City", Protocol.text(call.json(), "City")).forEach(found::add);
        JsonObject extraData = new JsonObject();
        extraData.add("HospitalList", found);
        return Protocol.success("Success", extraData);
    }
}
