package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Links another insurer's policy to a user (ActLinkNonHdfcPolicy): {Method "add", Email, PolicyNo,
 * PolicyName, ProductType, StartDate, EndDate, Company, ...} is kept as it came in table
 * "externalPolicies"; a policy number the user already linked is refused.
 */
public class ExternalPolicy implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        if (!"add".equalsIgnoreCase(Protocol.text(request, "Method"))) {
            return Protocol.failure(400, "Unknown method");
        }
        String email = Protocol.text(request, "Email");
        String policyNo = Protocol.text(request, "PolicyNo");
        if (records.find("externalPolicies", "Email", email, "PolicyNo", policyNo) != null) {
            return Protocol.failure(409, "Policy " + policyNo + " is already linked");
        }
        request.remove("Method");
        records.add("externalPolicies", request);
        return Protocol.success("Policy " + policyNo + " added", null);
    }
}
