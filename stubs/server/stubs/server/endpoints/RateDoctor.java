package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.util.List;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Closes the rating of an attended appointment (data {appointmentid}): the appointment in table
 * "appointments" takes the last rating given to its doctor (table "ratings", type Doctor), so
 * GetAttendedDoctor no longer asks for it; code 101 when the doctor has not been rated.
 */
public class RateDoctor implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject appointment = records.find("appointments", "appointmentid",
                Protocol.text(HealthServices.data(call), "appointmentid"));
        List<JsonObject> ratings = appointment == null ? List.of()
                : records.where("ratings", "id", Protocol.text(appointment, "id"), "type", "Doctor");
        if (ratings.isEmpty()) {
            return HealthServices.reply(101, "The doctor has not been rated");
        }
        appointment.addProperty("rating", Protocol.text(ratings.get(ratings.size() - 1), "rate"));
        return HealthServices.reply(200, "Rating saved");
    }
}
