package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Cancels a pending or booked appointment (data {appointmentid, actionby}): its status in table
 * "appointments" becomes Cancelled and its slot is free again; code 101 for an unknown,
 * completed or already cancelled appointment.
 */
public class CancelAppointment implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return cancel(records, Protocol.text(HealthServices.data(call), "appointmentid"), "slots");
    }

    static JsonObject cancel(Records records, String appointmentId, String slots) {
        JsonObject appointment = records.find("appointments", "appointmentid", appointmentId);
        String status = appointment == null ? "" : Protocol.text(appointment, "status");
        if (!status.equalsIgnoreCase("Pending") && !status.equalsIgnoreCase("Booked")) {
            return HealthServices.reply(101, "This appointment can't be cancelled");
        }
        appointment.addProperty("status", "Cancelled");
        JsonObject slot = records.find(slots, "id", Protocol.text(appointment, "slotid"));
        if (slot != null) {
            slot.addProperty("isavailable", true);
        }
        return HealthServices.reply(200, "Your appointment has been cancelled");
    }
}
