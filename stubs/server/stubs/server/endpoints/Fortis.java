package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The Fortis hospitals' booking API (.../Fortis/<call>), by its last path segment:
 * getdoctorSlots (data {doctor_id, hospital_id, appointment_date}) lists the free slots of table
 * "fortisSlots" (id, doctor_id, appointment_date, starttime, endtime); bookAppointment (data
 * {doctor_id, slot_id, booking_date, firstname, lastname, mobileNo, ...}) takes a free slot, finds
 * or makes the patient's id (table "fortisPatients": patientId, mobileNo, firstname) and keeps the
 * booking in table "appointments" (apitype 2, status Booked), answering {message, fortis_patient_id,
 * booking_id}; cancelAppointment (data {booking_id}) cancels it as CancelAppointment does.
 */
public class Fortis implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = HealthServices.data(call);
        String action = call.path.substring(call.path.lastIndexOf('/') + 1);
        if (action.equals("getdoctorSlots")) {
            List<JsonObject> free = new ArrayList<>();
            for (JsonObject slot : records.where("fortisSlots", "doctor_id", Protocol.text(request, "doctor_id"),
                    "appointment_date", Protocol.text(request, "appointment_date"))) {
                if (!slot.has("isavailable") || slot.get("isavailable").getAsBoolean()) {
                    free.add(slot);
                }
            }
            return HealthServices.list("slots", free);
        }
        if (action.equals("cancelAppointment")) {
            return CancelAppointment.cancel(records, Protocol.text(request, "booking_id"), "fortisSlots");
        }
        JsonObject slot = records.find("fortisSlots", "id", Protocol.text(request, "slot_id"),
                "doctor_id", Protocol.text(request, "doctor_id"));
        if (slot == null || slot.has("isavailable") && !slot.get("isavailable").getAsBoolean()) {
            JsonObject reply = HealthServices.reply(101, "Slot not available");
            reply.addProperty("message", "This slot is no longer available. Please pick another.");
            return reply;
        }
        JsonObject patient = records.find("fortisPatients", "mobileNo", Protocol.text(request, "mobileNo"),
                "firstname", Protocol.text(request, "firstname"));
        if (patient == null) {
            patient = new JsonObject();
            patient.addProperty("patientId", "FP" + HealthServices.nextId(records, "fortisPatients", "number"));
            patient.addProperty("number", HealthServices.nextId(records, "fortisPatients", "number"));
            patient.add("mobileNo", request.get("mobileNo"));
            patient.add("firstname", request.get("firstname"));
            records.add("fortisPatients", patient);
        }
        slot.addProperty("isavailable", false);
        JsonObject doctor = records.find("doctors", "id", Protocol.text(request, "doctor_id"));
        int number = HealthServices.nextId(records, "appointments", "number");
        JsonObject booking = new JsonObject();
        booking.addProperty("appointmentid", String.valueOf(number));
        booking.addProperty("number", number);
        booking.add("patient_id", patient.get("patientId"));
        booking.add("id", request.get("doctor_id"));
        booking.add("doctorname", doctor == null ? null : doctor.get("name"));
        booking.add("specialization", doctor == null ? null : doctor.get("specilization"));
        booking.add("address", doctor == null ? null : doctor.get("address"));
        booking.addProperty("apitype", 2);
        booking.addProperty("status", "Booked");
        booking.add("slotdate", request.get("booking_date"));
        booking.add("slotid", slot.get("id"));
        booking.add("starttime", slot.get("starttime"));
        booking.add("endtime", slot.get("endtime"));
        records.add("appointments", booking);
        JsonObject reply = HealthServices.reply(200, "Success");
        reply.addProperty("message", "Your appointment is booked for " + Protocol.text(request, "booking_date")
                + " at " + Protocol.text(slot, "starttime") + ".");
        reply.add("fortis_patient_id", patient.get("patientId"));
        reply.addProperty("booking_id", number);
        reply.addProperty("booking_code", "FB" + number);
        reply.addProperty("booking_status", 1);
        return reply;
    }
}
