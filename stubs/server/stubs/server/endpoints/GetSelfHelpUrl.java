package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The self-help page for one policy (FragmentHome: know your policy, make changes, pay as you
 * drive): {Policy_number, RequestType}. The policy must be one of table "policies"; the page is
 * the Url of the RequestType's record in table "selfHelpPages" (RequestType, Url) with the policy
 * number as its Policyno parameter.
 */
public class GetSelfHelpUrl implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String policyNo = Protocol.text(request, "Policy_number");
        String type = Protocol.text(request, "RequestType");
        if (records.find("policies", "PolicyNo", policyNo) == null) {
            return Protocol.failure(404, "No policy " + policyNo);
        }
        JsonObject page = records.find("selfHelpPages", "RequestType", type);
        if (page == null) {
            return Protocol.failure(404, "No self-help page for " + type);
        }
        String url = Protocol.text(page, "Url");
        JsonObject extraData = new JsonObject();
        extraData.addProperty("Url", url + (url.contains("?") ? "&" : "?") + "Policyno="
                + URLEncoder.encode(policyNo, StandardCharsets.UTF_8));
        return Protocol.success("Success", extraData);
    }
}
