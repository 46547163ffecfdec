package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Sets a registered user's password, or with QuickLoging "true" his 4-digit quick-login PIN
 * (CreatePasswordActivity, ActCreatePinForQuikLogin): {objCustProfile: {QuickLoging, EmailId,
 * MobileNo, Password, OTP, JobID}}, allowed with the OTP sent for that job. The user is signed in
 * and returned as a login.
 */
public class CreatePasswordQuickLogin implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject profile = call.json().has("objCustProfile") ? call.json().getAsJsonObject("objCustProfile") : new JsonObject();
        JsonObject user = records.find("users", "EmailId", Protocol.text(profile, "EmailId"));
        if (user == null) {
            return Protocol.failure(404, "This e-mail id is not registered");
        }
        if (Accounts.checkOtp(records, Protocol.text(profile, "JobID"), Protocol.text(profile, "OTP")) == null) {
            return Protocol.failure(400, "Invalid OTP");
        }
        boolean pin = Protocol.text(profile, "QuickLoging").equalsIgnoreCase("true");
        String secret = Protocol.text(profile, "Password");
        if (pin ? !secret.matches("\\d{4}") : secret.isEmpty()) {
            return Protocol.failure(400, pin ? "The PIN must have 4 digits" : "Please enter a password");
        }
        user.addProperty(pin ? "QuickPin" : "Password", secret);
        return Protocol.success(pin ? "PIN created" : "Password created", Accounts.login(Accounts.signIn(user)));
    }
}
