package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Books a doctor's slot, paid at the visit (data {userid, memberid, doctorid, slotid, requestdate,
 * paymentmodeid, verifyotpdetail {otp, jobId, mobileno}, opdbalrequest {Hegic_CardNo, amount, ...},
 * opdbenefit}). The OTP must be the one sentOtp kept for the job; it is used up. The slot (table
 * "slots") is then taken and the request is kept in table "appointments" as Pending, expiring after
 * the doctor's expiryHours (24 when the doctor's record gives none); the reply's detail carries
 * {requesttime, expiryHours}. PayNow books the same way, paid from the card's OPD balance.
 */
public class PayLater implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return book(HealthServices.data(call), records, false);
    }

    static JsonObject book(JsonObject request, Records records, boolean payNow) {
        JsonObject otp = request.getAsJsonObject("verifyotpdetail");
        JsonObject sent = records.find("appointmentOtps", "jobId", Protocol.text(otp, "jobId"),
                "mobileNo", Protocol.text(otp, "mobileno"));
        if (sent == null || Protocol.text(sent, "otp").isEmpty() || !Protocol.text(sent, "otp").equals(Protocol.text(otp, "otp"))) {
            return HealthServices.reply(101, "Invalid OTP");
        }
        sent.addProperty("otp", "");
        JsonObject slot = records.find("slots", "id", Protocol.text(request, "slotid"), "doctorid", Protocol.text(request, "doctorid"));
        if (slot == null || !slot.get("isavailable").getAsBoolean()) {
            return HealthServices.reply(101, "This slot is no longer available");
        }
        JsonObject doctor = records.find("doctors", "id", Protocol.text(request, "doctorid"));
        JsonObject payment = request.getAsJsonObject("opdbalrequest");
        if (payNow) {
            JsonObject account = records.find("opdAccounts", "healthCardNo", Protocol.text(payment, "Hegic_CardNo"));
            BigDecimal amount = new BigDecimal(Protocol.text(payment, "amount"));
            if (account == null || !request.get("opdbenefit").getAsBoolean()
                    || new BigDecimal(Protocol.text(account, "balance")).compareTo(amount) < 0) {
                return HealthServices.reply(101, "Insufficient OPD balance");
            }
            account.addProperty("balance", new BigDecimal(Protocol.text(account, "balance")).subtract(amount).toPlainString());
            JsonObject claim = new JsonObject();
            claim.add("healthCardNo", account.get("healthCardNo"));
            claim.add("name", doctor.get("specilization"));
            claim.addProperty("paymentType", "Cashless");
            claim.add("date", slot.get("slotdate"));
            claim.addProperty("amount", amount.toPlainString());
            records.add("opdClaims", claim);
        }
        slot.addProperty("isavailable", false);
        String expiry = Protocol.text(doctor, "expiryHours").isEmpty() ? "24" : Protocol.text(doctor, "expiryHours");
        int number = HealthServices.nextId(records, "appointments", "number");
        JsonObject appointment = new JsonObject();
        appointment.addProperty("appointmentid", "APT" + number);
        appointment.addProperty("number", number);
        appointment.add("memberid", request.get("memberid"));
        appointment.add("id", doctor.get("id"));
        appointment.add("doctorname", doctor.get("name"));
        appointment.addProperty("apitype", 1);
        appointment.addProperty("status", "Pending");
        appointment.addProperty("fees", whole(Protocol.text(doctor, "fees")));
        appointment.addProperty("discountedfees", whole(Protocol.text(doctor, "discountedfees")));
        appointment.add("specialization", doctor.get("specilization"));
        appointment.add("starttime", slot.get("starttime"));
        appointment.add("endtime", slot.get("endtime"));
        appointment.add("slotdate", slot.get("slotdate"));
        appointment.add("slotid", slot.get("id"));
        appointment.add("address", doctor.get("address"));
        appointment.addProperty("paymentMode", payNow ? "Pay now" : "Pay later");
        appointment.addProperty("requestTime", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        appointment.addProperty("expiryHours", expiry);
        records.add("appointments", appointment);
        JsonObject detail = new JsonObject();
        detail.add("requesttime", appointment.get("requestTime"));
        detail.addProperty("expiryHours", expiry);
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        return HealthServices.reply(data);
    }

    private static int whole(String amount) {
        return amount.isEmpty() ? 0 : new BigDecimal(amount).intValue();
    }
}
