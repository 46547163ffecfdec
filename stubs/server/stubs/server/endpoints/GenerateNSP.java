package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Registers a hospital that is not in the network {objHospitalsDetails: HospitalName, Address,
 * Address2, HSSTATE_NUM, HSDISTRICT_NUM, PinCode, phoneNo, Location}: it joins "hcsHospitals"
 * under a new HospitalID, which the reply gives.
 */
public class GenerateNSP implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject details = call.json().getAsJsonObject("objHospitalsDetails");
        if (details == null || Protocol.text(details, "HospitalName").isEmpty()) {
            return Protocol.failure(400, "Hospital details missing");
        }
        String stateId = Protocol.text(details, "HSSTATE_NUM");
        String cityId = Protocol.text(details, "HSDISTRICT_NUM");
        JsonObject location = records.find("hcsLocations", "StateId", stateId, "CityId", cityId);
        if (location == null) {
            return Protocol.failure(400, "Unknown state or city");
        }
        JsonObject hospital = new JsonObject();
        hospital.addProperty("HospitalID", "NSP" + (1001 + records.where("hcsHospitals", "Registered", "true").size()));
        hospital.addProperty("HospitalName", Protocol.text(details, "HospitalName"));
        hospital.addProperty("Address", Protocol.text(details, "Address") + ", " + Protocol.text(details, "Address2"));
        hospital.addProperty("StateId", stateId);
        hospital.addProperty("State", Protocol.text(location, "StateName"));
        hospital.addProperty("CityId", cityId);
        hospital.addProperty("City", Protocol.text(location, "CityName"));
        hospital.addProperty("Pincode", Protocol.text(details, "PinCode"));
        hospital.addProperty("ContactNo", Protocol.text(details, "phoneNo"));
        hospital.addProperty("Registered", "true");
        records.add("hcsHospitals", hospital);
        JsonObject extraData = new JsonObject();
        extraData.addProperty("HospitalId", Protocol.text(hospital, "HospitalID"));
        return Protocol.success("Success", extraData);
    }
}
