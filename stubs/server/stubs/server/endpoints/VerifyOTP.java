package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** Checks an OTP against the one sent for its JobID and mobile number (IsVerify). */
public class VerifyOTP implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        JsonObject sent = records.find("otps", "JOBID", Protocol.text(request, "JobID"),
                "MobileNo", Protocol.text(request, "MobileNo"));
        boolean verified = sent != null && Protocol.text(sent, "OTP").equals(Protocol.text(request, "OTP"));
        JsonObject extraData = new JsonObject();
        extraData.addProperty("IsVerify", verified);
        extraData.addProperty("SuccessMessage", verified ? "OTP verified" : "Invalid OTP");
        return Protocol.success("Success", extraData);
    }
}
