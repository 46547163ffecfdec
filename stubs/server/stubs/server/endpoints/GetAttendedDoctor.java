package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * What stands between a member and a new appointment with a doctor (data {memberid, doctorid}),
 * from the member's appointments with the doctor (table "appointments"): a completed one not yet
 * rated as rateDoctor, else a pending request as pendingAppointment, else neither.
 */
public class GetAttendedDoctor implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = HealthServices.data(call);
        JsonObject data = new JsonObject();
        for (JsonObject appointment : records.where("appointments", "memberid", Protocol.text(request, "memberid"),
                "id", Protocol.text(request, "doctorid"))) {
            String status = Protocol.text(appointment, "status");
            if (status.equalsIgnoreCase("Completed") && Protocol.text(appointment, "rating").isEmpty()) {
                JsonObject rate = new JsonObject();
                rate.add("doctorid", appointment.get("id"));
                rate.add("appointmentid", appointment.get("appointmentid"));
                rate.add("doctorname", appointment.get("doctorname"));
                rate.add("starttime", appointment.get("starttime"));
                rate.add("endtime", appointment.get("endtime"));
                data.add("rateDoctor", rate);
                break;
            }
            if (status.equalsIgnoreCase("Pending") && !data.has("pendingAppointment")) {
                JsonObject pending = new JsonObject();
                pending.add("appointmentid", appointment.get("appointmentid"));
                pending.add("doctorid", appointment.get("id"));
                pending.add("doctorname", appointment.get("doctorname"));
                pending.add("RequestTime", appointment.get("requestTime"));
                pending.add("ExpiryHours", appointment.get("expiryHours"));
                data.add("pendingAppointment", pending);
            }
        }
        return HealthServices.reply(data);
    }
}
