package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A doctor's slots on a date (data {doctorid, hospitalid, slotdate}): the records of table
 * "slots" (id, doctorid, slotdate, starttime, endtime, isavailable, vendorId); a booked slot is no
 * longer available.
 */
public class GetDoctorSlotByDoctIdAndDate implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = HealthServices.data(call);
        return HealthServices.list("slots", records.where("slots", "doctorid", Protocol.text(request, "doctorid"),
                "slotdate", Protocol.text(request, "slotdate")));
    }
}
