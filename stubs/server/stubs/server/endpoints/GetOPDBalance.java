package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The OPD balance of a health card (data {userName, healthCardNo}) from table "opdAccounts"
 * (healthCardNo, policyNo, balance, limit, tncUrl), as data.opdbalance {Balance, PolicyNumber};
 * code 101 for a card with no OPD account.
 */
public class GetOPDBalance implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject account = records.find("opdAccounts", "healthCardNo", Protocol.text(HealthServices.data(call), "healthCardNo"));
        if (account == null) {
            return HealthServices.reply(101, "No OPD benefit on this health card");
        }
        JsonObject balance = new JsonObject();
        balance.add("Balance", account.get("balance"));
        balance.add("PolicyNumber", account.get("policyNo"));
        JsonObject data = new JsonObject();
        data.add("opdbalance", balance);
        return HealthServices.reply(data);
    }
}
