package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The network hospitals of a state and city {StateID, CityID} at a PIN code {Pincode} whose name
 * holds the keyword {HospitalName} (any, when empty), under GetHCSHospitalDetails; none is the
 * failure "Data Not Found", on which the app offers to register the hospital.
 */
public class CorporateClaimRegistration_GetHCSHospitalDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String keyword = Protocol.text(request, "HospitalName").toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject hospital : records.where("hcsHospitals", "StateId", Protocol.text(request, "StateID"),
                "CityId", Protocol.text(request, "CityID"), "Pincode", Protocol.text(request, "Pincode"))) {
            if (Protocol.text(hospital, "HospitalName").toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(hospital);
            }
        }
        if (found.size() == 0) {
            return Protocol.failure(404, "Data Not Found");
        }
        JsonObject extraData = new JsonObject();
        extraData.add("GetHCSHospitalDetails", found);
        return Protocol.success("Success", extraData);
    }
}
