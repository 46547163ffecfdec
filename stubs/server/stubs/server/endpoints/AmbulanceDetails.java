package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The hospitals with an ambulance service (ActAmbulanceDetails, ReqCashlessBranches {LastSyncDate}
 * left empty for the whole list): the records of table "ambulances" (CashlessID, HospitalName, City,
 * State, Address, ContactNo, Status, AmbulanceService) as AmbulanceList.
 */
public class AmbulanceDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray found = new JsonArray();
        records.where("ambulances").forEach(found::add);
        JsonObject extraData = new JsonObject();
        extraData.add("AmbulanceList", found);
        return Protocol.success("Success", extraData);
    }
}
