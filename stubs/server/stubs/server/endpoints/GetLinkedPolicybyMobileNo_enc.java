package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The policies linked under an (encrypted) mobile number, sent in EmailId. */
public class GetLinkedPolicybyMobileNo_enc implements Endpoint {

    @Override
    public Object answer(Call call, Records records) throws Exception {
        String mobile = Protocol.decrypt(Protocol.text(call.json(), "EmailId"));
        JsonObject extraData = new JsonObject();
        extraData.add("LinkedPolicy", Policies.linkedTo(records, mobile));
        return Protocol.success("Success", extraData);
    }
}
