package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Sends an OTP that confirms an appointment booking to a mobile number (data {mobileNo}): a new
 * six-digit OTP kept in table "appointmentOtps" (jobId, mobileNo, otp) under a new jobId, which the
 * reply's data carries; PayLater and PayNow check it.
 */
public class sentOtp implements Endpoint {

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public Object answer(Call call, Records records) {
        String mobile = Protocol.text(HealthServices.data(call), "mobileNo");
        if (!mobile.matches("\\d{10}")) {
            return HealthServices.reply(101, "Please enter a valid mobile number");
        }
        JsonObject otp = new JsonObject();
        otp.addProperty("jobId", UUID.randomUUID().toString());
        otp.addProperty("mobileNo", mobile);
        otp.addProperty("otp", String.format("%06d", RANDOM.nextInt(1_000_000)));
        records.add("appointmentOtps", otp);
        JsonObject data = new JsonObject();
        data.add("jobId", otp.get("jobId"));
        return HealthServices.reply(data);
    }
}
