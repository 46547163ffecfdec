package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The OPD categories of a policy and the card's balance (ActOPDReimbursement, data {policyNo,
 * healthCardNo, userName}): the records of table "opdCategories" (policyNo, name, amount,
 * bannerUrl, iconUrl, subCategories [{name, amount}]) and the balance of the card's OPD account,
 * as data {totalBalace, details}; code 101 for a card with no OPD account.
 */
public class getOPDCategories implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = HealthServices.data(call);
        JsonObject account = records.find("opdAccounts", "healthCardNo", Protocol.text(request, "healthCardNo"));
        if (account == null) {
            return HealthServices.reply(101, "No OPD benefit on this health card");
        }
        JsonArray details = new JsonArray();
        records.where("opdCategories", "policyNo", Protocol.text(request, "policyNo")).forEach(details::add);
        JsonObject data = new JsonObject();
        data.add("totalBalace", account.get("balance"));
        data.add("details", details);
        return HealthServices.reply(data);
    }
}
