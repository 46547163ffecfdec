package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Registers a retail user (ActFillSignUpInfo, CreatePasswordActivity): {MobileNo, FirstName,
 * LastName, EmailId, DeviceId, DeviceTokenID...} becomes a record of table "users", signed in. An
 * e-mail id or mobile number already registered is refused.
 */
public class CustomerRegistrationNew implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String email = Protocol.text(request, "EmailId");
        String mobile = Protocol.text(request, "MobileNo");
        if (records.find("users", "EmailId", email) != null || (!mobile.isEmpty() && records.find("users", "MobileNo", mobile) != null)) {
            return Protocol.failure(409, "This e-mail id or mobile number is already registered");
        }
        JsonObject user = Accounts.signIn(records.add("users", request.deepCopy()));
        JsonObject extraData = new JsonObject();
        extraData.addProperty("EmailId", email);
        extraData.addProperty("UserName", email);
        extraData.addProperty("UserType", "RETAIL");
        extraData.addProperty("oAuthKey", Protocol.text(user, "oAuthkey"));
        extraData.addProperty("sessionId", Protocol.text(user, "sessionId"));
        extraData.addProperty("Message", "Registered");
        return Protocol.success("Registered", extraData);
    }
}
