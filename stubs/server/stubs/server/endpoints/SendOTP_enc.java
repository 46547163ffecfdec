package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Sends a 6-digit OTP to the (encrypted) MobileNo: it is kept in the table "otps" (JOBID, MobileNo,
 * EmailId, OTP), which stands for the SMS, and the reply carries only the job id.
 */
public class SendOTP_enc implements Endpoint {

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public Object answer(Call call, Records records) throws Exception {
        JsonObject request = call.json();
        JsonObject otp = new JsonObject();
        otp.addProperty("JOBID", "JOB" + (records.where("otps").size() + 1));
        otp.addProperty("MobileNo", Protocol.decrypt(Protocol.text(request, "MobileNo")));
        otp.addProperty("EmailId", Protocol.decrypt(Protocol.text(request, "EmailID")));
        otp.addProperty("OTP", String.format("%06d", RANDOM.nextInt(1000000)));
        records.add("otps", otp);
        JsonObject extraData = new JsonObject();
        extraData.addProperty("JOBID", Protocol.text(otp, "JOBID"));
        extraData.addProperty("OTP", "");
        extraData.addProperty("SuccessMessage", "OTP sent");
        return Protocol.success("OTP sent", extraData);
    }
}
