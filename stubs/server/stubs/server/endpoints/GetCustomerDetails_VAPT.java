package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The customer's own details for the profile screen (ActMyProfile): {EmailId (encrypted)} is
 * answered from table "users" with PersonalDetails {FirstName, LastName, EmailId and MobileNo
 * (both encrypted)}.
 */
public class GetCustomerDetails_VAPT implements Endpoint {

    @Override
    public Object answer(Call call, Records records) throws Exception {
        String email = Protocol.decrypt(Protocol.text(call.json(), "EmailId"));
        JsonObject user = records.find("users", "EmailId", email);
        if (user == null) {
            return Protocol.failure(404, "No customer with this e-mail id");
        }
        JsonObject details = new JsonObject();
        details.addProperty("FirstName", Protocol.text(user, "FirstName"));
        details.addProperty("LastName", Protocol.text(user, "LastName"));
        details.addProperty("EmailId", Protocol.encrypt(email));
        details.addProperty("MobileNo", Protocol.encrypt(Protocol.text(user, "MobileNo")));
        JsonObject extraData = new JsonObject();
        extraData.add("PersonalDetails", details);
        return Protocol.success("Success", extraData);
    }
}
