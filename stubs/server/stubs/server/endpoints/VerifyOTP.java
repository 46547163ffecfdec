package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Checks an OTP sent by SendOTP_enc: {MobileNo, EmailID, OTP, JobID} in plain text; IsVerify
 * tells whether it is that job's OTP for that number.
 */
public class VerifyOTP implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        JsonObject otp = Accounts.checkOtp(records, Protocol.text(request, "JobID"), Protocol.text(request, "OTP"));
        boolean verified = otp != null && Protocol.text(otp, "MobileNo").equals(Protocol.text(request, "MobileNo"));
        JsonObject extraData = new JsonObject();
        extraData.addProperty("IsVerify", verified);
        extraData.addProperty("SuccessMessage", verified ? "OTP verified" : "Invalid OTP, please try again");
        return Protocol.success(verified ? "OTP verified" : "Invalid OTP", extraData);
    }
}
