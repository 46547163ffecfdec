package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Links a corporate login to a retail user (ActLogin, ActFillSignUpInfo): {LogginID, Password,
 * RetailUserId} must name a corporate user with that password; the link is kept in table
 * "corporateLinks" (LoginId, RetailUserId).
 */
public class LinkCorporatePolicy implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String loginId = Protocol.text(request, "LogginID");
        if (records.find("corporateUsers", "LoginId", loginId, "Password", Protocol.text(request, "Password")) == null) {
            return Protocol.failure(401, "Invalid login id or password");
        }
        JsonObject link = new JsonObject();
        link.addProperty("LoginId", loginId);
        link.addProperty("RetailUserId", Protocol.text(request, "RetailUserId"));
        records.add("corporateLinks", link);
        return Protocol.success("Policy linked", null);
    }
}
