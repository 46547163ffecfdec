package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Corporate login (ActLogin): {EmailId, SecurityCode}, both encrypted, must match a record of
 * table "corporateUsers" (LoginId, Password, Is_Gionee); the reply carries a fresh oAuthCode.
 */
public class GetUserAuthentication_VAPT implements Endpoint {

    @Override
    public Object answer(Call call, Records records) throws Exception {
        JsonObject request = call.json();
        JsonObject user = records.find("corporateUsers",
                "LoginId", Protocol.decrypt(Protocol.text(request, "EmailId")),
                "Password", Protocol.decrypt(Protocol.text(request, "SecurityCode")));
        if (user == null) {
            return Protocol.failure(401, "Invalid login id or password");
        }
        user.addProperty("oAuthCode", Accounts.token());
        JsonObject extraData = new JsonObject();
        extraData.addProperty("oAuthCode", Protocol.text(user, "oAuthCode"));
        extraData.addProperty("Is_Gionee", Protocol.text(user, "Is_Gionee"));
        extraData.addProperty("SuccessFlag", "1");
        extraData.addProperty("Message", "Login successful");
        return Protocol.success("Login successful", extraData);
    }
}
