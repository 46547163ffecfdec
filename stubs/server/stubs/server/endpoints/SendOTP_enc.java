package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Sends an OTP by SMS for a module of the app: {EmailID, MobileNo (both encrypted), Modules}.
 * "CustomerRegistration" (sign-up) refuses an e-mail id already registered; "CreatePasswordQuickLogin"
 * (forgot password, quick-login PIN) needs a registered one and sends the OTP to that user's own
 * mobile, which the reply names; other modules send it to the number given.
 */
public class SendOTP_enc implements Endpoint {

    @Override
    public Object answer(Call call, Records records) throws Exception {
        JsonObject request = call.json();
        String email = Protocol.decrypt(Protocol.text(request, "EmailID"));
        String mobile = Protocol.decrypt(Protocol.text(request, "MobileNo"));
        return send(records, email, mobile, Protocol.text(request, "Modules"));
    }

    /** The reply to an OTP request of that module for that e-mail id and mobile number. */
    static JsonObject send(Records records, String email, String mobile, String module) {
        JsonObject user = email.isEmpty() ? null : records.find("users", "EmailId", email);
        if (module.equalsIgnoreCase("CustomerRegistration") && user != null) {
            return Protocol.failure(409, "This e-mail id is already registered");
        }
        if (module.equalsIgnoreCase("CreatePasswordQuickLogin")) {
            if (user == null) {
                return Protocol.failure(404, "This e-mail id is not registered");
            }
            mobile = Protocol.text(user, "MobileNo");
        }
        if (mobile.isEmpty()) {
            return Protocol.failure(400, "Please enter a valid mobile number");
        }
        JsonObject otp = Accounts.sendOtp(records, mobile, email);
        JsonObject extraData = new JsonObject();
        extraData.addProperty("JOBID", Protocol.text(otp, "JOBID"));
        extraData.addProperty("MobileNO", mobile);
        extraData.addProperty("SuccessMessage", "OTP sent");
        return Protocol.success("OTP sent", extraData);
    }
}
