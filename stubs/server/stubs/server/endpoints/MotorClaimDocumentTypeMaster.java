package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The document types a motor claim takes (claim details upload): DocType of table "motorDocTypes". */
public class MotorClaimDocumentTypeMaster implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray types = new JsonArray();
        for (JsonObject type : records.where("motorDocTypes")) {
            types.add(Protocol.text(type, "DocType"));
        }
        return Protocol.success("Success", types);
    }
}
