package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A corporate member's group policy as the other version's corporate home asks for it: as
 * GetCorporatePolicyDetails_VAPT, with UserName and Password sent plain.
 */
public class GetCorporatePolicyDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        return GetCorporatePolicyDetails_VAPT.details(records, Protocol.text(request, "UserName"), Protocol.text(request, "Password"));
    }
}
