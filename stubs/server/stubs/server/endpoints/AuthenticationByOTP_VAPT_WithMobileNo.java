package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Retail login, first step (ActLogin): {MobileNo: encrypted} gets an OTP by SMS. The reply has
 * the job id, whether the number is new (no record in "users"), and the login's session key,
 * encrypted, which the app keeps to read the verification's IsVerify.
 */
public class AuthenticationByOTP_VAPT_WithMobileNo implements Endpoint {

    @Override
    public Object answer(Call call, Records records) throws Exception {
        String mobile = Protocol.decrypt(Protocol.text(call.json(), "MobileNo"));
        if (!mobile.matches("\\d{7,}")) {
            return Protocol.failure(400, "Please enter a valid mobile number");
        }
        JsonObject otp = Accounts.sendOtp(records, mobile, "");
        JsonObject extraData = new JsonObject();
        extraData.addProperty("JOBID", Protocol.text(otp, "JOBID"));
        extraData.addProperty("MobileNO", Protocol.encrypt(mobile));
        extraData.addProperty("IsNewUser", String.valueOf(records.find("users", "MobileNo", mobile) == null));
        extraData.addProperty("Key", Protocol.encrypt(Protocol.text(otp, "Key")));
        extraData.addProperty("SuccessMessage", "OTP sent");
        return Protocol.success("OTP sent", extraData);
    }
}
