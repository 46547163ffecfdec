package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** A quick login of a user ({EmailId, PlatForm}), kept in table "logins". */
public class PostUserLoginData implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        if (records.find("users", "EmailId", Protocol.text(request, "EmailId")) == null) {
            return Protocol.failure(404, "User not found");
        }
        records.add("logins", request);
        return Protocol.success("Login recorded", null);
    }
}
