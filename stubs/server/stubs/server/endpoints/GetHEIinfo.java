package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Whether a mobile number belongs to a customer of the insurer's other app (ActLogin asks before
 * a retail login): Status "1" when table "hereAppUsers" (MobileNo, Description, ProductsAvailable)
 * holds the number, else "0".
 */
public class GetHEIinfo implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject user = records.find("hereAppUsers", "MobileNo", Protocol.text(call.json(), "mobileNo"));
        JsonObject extraData = new JsonObject();
        extraData.addProperty("Status", user == null ? "0" : "1");
        extraData.addProperty("Description", user == null ? "" : Protocol.text(user, "Description"));
        extraData.addProperty("ProductsAvailable", user == null ? "" : Protocol.text(user, "ProductsAvailable"));
        return Protocol.success("Success", extraData);
    }
}
