package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.util.Base64;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The schedule of a policy, by its (encrypted) PolicyNo, as a Base64 PDF in ExtraData.PDFBase64Url. */
public class GetPolicyDocument_enc implements Endpoint {

    @Override
    public Object answer(Call call, Records records) throws Exception {
        return document(records, Protocol.decrypt(Protocol.text(call.json(), "PolicyNo")));
    }

    /** The reply for the schedule of that policy. */
    static JsonObject document(Records records, String policyNo) {
        JsonObject policy = records.find("policies", "PolicyNo", policyNo);
        if (policy == null) {
            return Protocol.failure(404, "Policy document not found for " + policyNo);
        }
        JsonObject extraData = new JsonObject();
        extraData.addProperty("PDFBase64Url", Base64.getEncoder().encodeToString(Documents.schedule(policy)));
        return Protocol.success("Success", extraData);
    }
}
