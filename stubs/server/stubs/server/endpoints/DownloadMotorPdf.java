package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * E-mails the PDF of a motor policy ({EmailId, PolicyNumber, Type: the kind of PDF, e.g.
 * "PreFilled"}) to the e-mail it is linked under, kept in table "sentDocuments"; a policy that is
 * no motor policy linked to that EmailId is refused.
 */
public class DownloadMotorPdf implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String policyNo = Protocol.text(request, "PolicyNumber");
        String email = Protocol.text(request, "EmailId");
        JsonObject policy = records.find("policies", "PolicyNo", policyNo);
        if (policy == null || !Policies.isMotor(policy)
                || records.find("linkedPolicies", "PolicyNo", policyNo, "EmailId", email) == null) {
            return Protocol.failure(404, "No motor policy " + policyNo + " is linked to your account.");
        }
        String type = Protocol.text(request, "Type");
        String document = type.isEmpty() ? "Motor policy PDF" : type + " motor policy PDF";
        records.add("sentDocuments", Documents.sent(document, policyNo, email));
        return Protocol.success(document + " of " + policyNo + " has been sent to " + email + ".", null);
    }
}
