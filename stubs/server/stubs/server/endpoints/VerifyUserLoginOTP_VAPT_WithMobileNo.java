package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Retail login, second step (ActLogin): {MobileNo: encrypted, OTP, JobID} is checked against the
 * OTP sent for that job and number. A registered user is signed in: LoginDetails carry his e-mail
 * and mobile encrypted, and IsVerify "true" encrypted with the login's session key. A new number
 * gets IsVerify only; the app registers it next.
 */
public class VerifyUserLoginOTP_VAPT_WithMobileNo implements Endpoint {

    @Override
    public Object answer(Call call, Records records) throws Exception {
        JsonObject request = call.json();
        String mobile = Protocol.decrypt(Protocol.text(request, "MobileNo"));
        JsonObject otp = Accounts.checkOtp(records, Protocol.text(request, "JobID"), Protocol.text(request, "OTP"));
        if (otp == null || !mobile.equals(Protocol.text(otp, "MobileNo"))) {
            return Protocol.failure(400, "Invalid OTP");
        }
        JsonObject extraData = new JsonObject();
        extraData.addProperty("IsVerify", Accounts.encryptWithKey("true", Protocol.text(otp, "Key")));
        extraData.addProperty("JOBID", Protocol.text(otp, "JOBID"));
        JsonObject user = records.find("users", "MobileNo", mobile);
        if (user != null) {
            Accounts.signIn(user);
            JsonObject details = new JsonObject();
            details.addProperty("EmailId", Protocol.encrypt(Protocol.text(user, "EmailId")));
            details.addProperty("MobileNo", Protocol.encrypt(mobile));
            details.addProperty("FirstName", Protocol.text(user, "FirstName"));
            details.addProperty("LastName", Protocol.text(user, "LastName"));
            details.addProperty("oAuthkey", Protocol.text(user, "oAuthkey"));
            details.addProperty("sessionId", Protocol.text(user, "sessionId"));
            extraData.add("LoginDetails", details);
        }
        return Protocol.success("OTP verified", extraData);
    }
}
