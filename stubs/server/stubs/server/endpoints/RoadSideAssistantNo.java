package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The road-side assistance number (ActCashlessNetwork, ActRSA): PhoneNo of table "rsa". */
public class RoadSideAssistantNo implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject rsa = records.find("rsa");
        if (rsa == null) {
            return Protocol.failure(404, "Road side assistance number is not available");
        }
        JsonObject extraData = new JsonObject();
        extraData.addProperty("PhoneNo", Protocol.text(rsa, "PhoneNo"));
        return Protocol.success("Success", extraData);
    }
}
