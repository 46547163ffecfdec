package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The doctors of a specialization in a city (ActBookAppointmentGetDoctorList, data {city,
 * specializationId, start, end}): the records of table "doctors" (specializationId and the
 * doctor's fields) that match, from start to end, with their total count.
 */
public class GetDoctorList implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = HealthServices.data(call);
        List<JsonObject> found = records.where("doctors", "city", Protocol.text(request, "city"),
                "specializationId", Protocol.text(request, "specializationId"));
        JsonArray doctors = new JsonArray();
        int end = Math.min(found.size(), request.get("end").getAsInt());
        for (int i = request.get("start").getAsInt(); i < end; i++) {
            doctors.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("doctors", doctors);
        data.addProperty("totalCount", found.size());
        return HealthServices.reply(data);
    }
}
