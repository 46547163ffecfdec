package stubs.server.endpoints;

import com.google.gson.JsonPrimitive;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** Encrypts PlainText (a renewal request string) with the shared key; ExtraData is the text. */
public class EncryptString implements Endpoint {

    @Override
    public Object answer(Call call, Records records) throws Exception {
        return Protocol.success("Success", new JsonPrimitive(Protocol.encrypt(Protocol.text(call.json(), "PlainText"))));
    }
}
