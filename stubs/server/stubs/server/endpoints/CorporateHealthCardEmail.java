package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * E-mails the health card of a policy ({EmpId, Email, PolicyNo, Bccemail, Ccemail}) to the
 * address in Ccemail, kept in table "sentDocuments".
 */
public class CorporateHealthCardEmail implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String policyNo = Protocol.text(request, "PolicyNo");
        String to = Protocol.text(request, "Ccemail");
        if (records.find("healthCards", "PolicyNo", policyNo) == null) {
            return Protocol.failure(404, "No health card found for " + policyNo);
        }
        records.add("sentDocuments", Documents.sent("Health card", policyNo, to));
        JsonObject reply = Protocol.success("Success", null);
        reply.addProperty("Message", "Health card has been sent to " + to + ".");
        return reply;
    }
}
