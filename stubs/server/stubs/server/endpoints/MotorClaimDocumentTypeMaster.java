package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The document types of a motor claim (table "motorDocTypes": DocType), as a list of names. */
public class MotorClaimDocumentTypeMaster implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray names = new JsonArray();
        for (JsonObject type : records.where("motorDocTypes")) {
            names.add(Protocol.text(type, "DocType"));
        }
        return Protocol.success("Success", names);
    }
}
