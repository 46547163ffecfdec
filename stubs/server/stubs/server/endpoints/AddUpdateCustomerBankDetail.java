package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.util.Map;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Saves a member's bank account for OPD payouts (data {id, memberId, policyNo, emailid,
 * healthCardNo, accountNo, bankName, branchName, iFSCCode, accountType}): id 0 adds a record to
 * table "bankDetails" with a new id, another id updates that record. Code 100 for an IFSC code that
 * is not four letters, a 0 and six letters or digits.
 */
public class AddUpdateCustomerBankDetail implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = HealthServices.data(call);
        if (!Protocol.text(request, "iFSCCode").matches("[A-Za-z]{4}0[A-Za-z0-9]{6}")) {
            return HealthServices.reply(100, "Please enter a valid IFSC code");
        }
        JsonObject account = records.find("bankDetails", "id", Protocol.text(request, "id"), "memberId", Protocol.text(request, "memberId"));
        if (account == null) {
            account = records.add("bankDetails", new JsonObject());
            account.addProperty("id", HealthServices.nextId(records, "bankDetails", "id"));
        }
        for (Map.Entry<String, com.google.gson.JsonElement> field : request.entrySet()) {
            if (!field.getKey().equals("id")) {
                account.add(field.getKey(), field.getValue());
            }
        }
        return HealthServices.reply(200, "Your bank details are saved");
    }
}
