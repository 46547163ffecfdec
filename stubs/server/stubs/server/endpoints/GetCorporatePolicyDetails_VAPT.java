package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.util.UUID;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A corporate member's group policy (FragmentHome, ActPolicyDetailsCorporate): {UserName,
 * Password} (both encrypted), IMEI_No, IsDashboard. The login must match table "corporateUsers"
 * (LoginId, Password); the reply is the record of table "corporatePolicies" for that LoginId
 * (PersonalDetails, PolicyDetails, InsuredDetails as the app reads them) with a fresh sessionId.
 */
public class GetCorporatePolicyDetails_VAPT implements Endpoint {

    @Override
    public Object answer(Call call, Records records) throws Exception {
        JsonObject request = call.json();
        return details(records, Protocol.decrypt(Protocol.text(request, "UserName")), Protocol.decrypt(Protocol.text(request, "Password")));
    }

    /** The group policy of a login that matches table "corporateUsers", or why there is none. */
    static JsonObject details(Records records, String loginId, String password) {
        if (records.find("corporateUsers", "LoginId", loginId, "Password", password) == null) {
            return Protocol.failure(401, "Invalid login id or password");
        }
        JsonObject policy = records.find("corporatePolicies", "LoginId", loginId);
        if (policy == null) {
            return Protocol.failure(404, "No group policy for " + loginId);
        }
        JsonObject extraData = new JsonObject();
        extraData.addProperty("sessionId", UUID.randomUUID().toString());
        for (String part : new String[]{"PersonalDetails", "PolicyDetails", "InsuredDetails"}) {
            extraData.add(part, policy.get(part));
        }
        return Protocol.success("Success", extraData);
    }
}
