package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A member's rating of a completed appointment (data {docid, patientid, appointmentid, rating}):
 * kept as the appointment's rating in table "appointments"; code 101 when the member has no such
 * completed appointment.
 */
public class AddDoctorRating implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = HealthServices.data(call);
        JsonObject appointment = records.find("appointments", "appointmentid", Protocol.text(request, "appointmentid"),
                "memberid", Protocol.text(request, "patientid"), "status", "Completed");
        if (appointment == null) {
            return HealthServices.reply(101, "Only a completed appointment can be rated");
        }
        appointment.add("rating", request.get("rating"));
        return HealthServices.reply(200, "Thank you for rating the doctor");
    }
}
