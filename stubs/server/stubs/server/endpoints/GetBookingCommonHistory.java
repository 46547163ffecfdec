package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A member's bookings (ActBookAppointmentAllBookings, data {memberId, patient_id, start_date,
 * end_date}): the records of table "appointments" of the member, and the Fortis ones of the
 * member's Fortis patient id, whose slot date lies between start_date and end_date.
 */
public class GetBookingCommonHistory implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = HealthServices.data(call);
        String patient = Protocol.text(request, "patient_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject appointment : records.where("appointments")) {
            boolean mine = Protocol.text(appointment, "memberid").equals(Protocol.text(request, "memberId"))
                    || !patient.isEmpty() && patient.equals(Protocol.text(appointment, "patient_id"));
            String date = Protocol.text(appointment, "slotdate");
            if (mine && date.compareTo(Protocol.text(request, "start_date")) >= 0
                    && date.compareTo(Protocol.text(request, "end_date")) <= 0) {
                found.add(appointment);
            }
        }
        return HealthServices.list("details", found);
    }
}
