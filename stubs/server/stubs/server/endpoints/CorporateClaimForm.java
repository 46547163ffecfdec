package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The claim forms of a group policy ({PolicyNo}) from table "claimForms" (PolicyNo, FormName, URL). */
public class CorporateClaimForm implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray extraData = new JsonArray();
        for (JsonObject form : records.where("claimForms", "PolicyNo", Protocol.text(call.json(), "PolicyNo"))) {
            JsonObject row = new JsonObject();
            row.addProperty("FormName", Protocol.text(form, "FormName"));
            row.addProperty("URL", Protocol.text(form, "URL"));
            extraData.add(row);
        }
        return Protocol.success("Success", extraData);
    }
}
