package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The emergency assistance number (ActEmergencyAssistance, ActEmergencyNumbers): PhoneNo of table
 * "emergencyAssistance", two numbers written "first/second".
 */
public class EmergencyAssistance implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject assistance = records.find("emergencyAssistance");
        if (assistance == null) {
            return Protocol.failure(404, "Emergency assistance number is not available");
        }
        JsonObject extraData = new JsonObject();
        extraData.addProperty("PhoneNo", Protocol.text(assistance, "PhoneNo"));
        return Protocol.success("Success", extraData);
    }
}
