package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** Changes a user's password (ActResetPassword): {EmailId, OldPassword, NewPassword}. */
public class ResetPassword implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        JsonObject user = records.find("users", "EmailId", Protocol.text(request, "EmailId"));
        if (user == null || !Protocol.text(user, "Password").equals(Protocol.text(request, "OldPassword"))) {
            return Protocol.failure(401, "The current password is not correct");
        }
        user.addProperty("Password", Protocol.text(request, "NewPassword"));
        JsonObject extraData = new JsonObject();
        extraData.addProperty("Message", "Your password has been changed");
        return Protocol.success("Password changed", extraData);
    }
}
