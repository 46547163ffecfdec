package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The policies linked to a user's email, sent plain in EmailId (the other version's home screens). */
public class GetLinkedPolicy implements Endpoint {

    @Override
    public Object answer(Call call, Records records) throws Exception {
        JsonObject extraData = new JsonObject();
        extraData.add("LinkedPolicy", Policies.linkedTo(records, "EmailId", Protocol.text(call.json(), "EmailId")));
        return Protocol.success("Success", extraData);
    }
}
