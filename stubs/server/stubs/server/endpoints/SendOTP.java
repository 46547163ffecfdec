package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The other version's OTP request (ActSignUp, ActForgotPass): SendOTP_enc's {EmailID, MobileNo,
 * Modules} in plain text, answered as SendOTP_enc answers it; the reply also carries the OTP
 * itself (ExtraData.OTP), though ActForgotPass sends the entered one to VerifyOTP to be checked.
 */
public class SendOTP implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        JsonObject reply = SendOTP_enc.send(records, Protocol.text(request, "EmailID"), Protocol.text(request, "MobileNo"),
                Protocol.text(request, "Modules"));
        if (reply.has("ExtraData")) {
            JsonObject extraData = reply.getAsJsonObject("ExtraData");
            extraData.addProperty("OTP", Protocol.text(records.find("otps", "JOBID", Protocol.text(extraData, "JOBID")), "OTP"));
        }
        return reply;
    }
}
