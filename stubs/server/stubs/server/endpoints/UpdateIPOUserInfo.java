package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Profile details of a registered user (ActFillSignUpInfo): {Email, Mobile, DOB, Age, Gender,
 * Pincode} are stored on the "users" record of that e-mail id.
 */
public class UpdateIPOUserInfo implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        JsonObject user = records.find("users", "EmailId", Protocol.text(request, "Email"));
        if (user == null) {
            return Protocol.failure(404, "User not found");
        }
        for (String name : new String[]{"DOB", "Age", "Gender", "Pincode"}) {
            user.addProperty(name, Protocol.text(request, name));
        }
        return Protocol.success("Profile updated", null);
    }
}
