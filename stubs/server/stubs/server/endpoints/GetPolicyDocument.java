package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The other version's policy document request (ActLoadPdfFromBase64): GetPolicyDocument_enc's
 * reply for a PolicyNo in plain text.
 */
public class GetPolicyDocument implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return GetPolicyDocument_enc.document(records, Protocol.text(call.json(), "PolicyNo"));
    }
}
