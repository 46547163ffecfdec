package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A card's OPD claims and balance (ActOPDReimbursementClaimHistory, data {userName, policyNo,
 * healthCardNo}): the balance, the policy's categories (table "opdCategories") and the card's
 * claims (table "opdClaims": name, paymentType, date, amount), as data {totalBalace,
 * categoryDetails, claimDetails}; code 101 for a card with no OPD account.
 */
public class getOPDClaimHistory implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = HealthServices.data(call);
        JsonObject account = records.find("opdAccounts", "healthCardNo", Protocol.text(request, "healthCardNo"));
        if (account == null) {
            return HealthServices.reply(101, "No OPD benefit on this health card");
        }
        JsonArray categories = new JsonArray();
        records.where("opdCategories", "policyNo", Protocol.text(request, "policyNo")).forEach(categories::add);
        JsonArray claims = new JsonArray();
        records.where("opdClaims", "healthCardNo", Protocol.text(request, "healthCardNo")).forEach(claims::add);
        JsonObject data = new JsonObject();
        data.add("totalBalace", account.get("balance"));
        data.add("categoryDetails", categories);
        data.add("claimDetails", claims);
        return HealthServices.reply(data);
    }
}
