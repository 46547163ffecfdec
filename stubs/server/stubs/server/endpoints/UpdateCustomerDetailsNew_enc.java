package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Updates a customer's name and mobile number (ActMyProfile, after the OTP): {CustFirstName,
 * CustLastName, CustMobNo and EmailId (both encrypted)} changes that user of table "users".
 */
public class UpdateCustomerDetailsNew_enc implements Endpoint {

    @Override
    public Object answer(Call call, Records records) throws Exception {
        JsonObject request = call.json();
        JsonObject user = records.find("users", "EmailId", Protocol.decrypt(Protocol.text(request, "EmailId")));
        if (user == null) {
            return Protocol.failure(404, "No customer with this e-mail id");
        }
        user.addProperty("FirstName", Protocol.text(request, "CustFirstName"));
        user.addProperty("LastName", Protocol.text(request, "CustLastName"));
        user.addProperty("MobileNo", Protocol.decrypt(Protocol.text(request, "CustMobNo")));
        JsonObject extraData = new JsonObject();
        extraData.addProperty("Message", "Your profile details are updated");
        return Protocol.success("Success", extraData);
    }
}
