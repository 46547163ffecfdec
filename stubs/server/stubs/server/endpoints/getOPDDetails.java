package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A member's health card and OPD balance (ActOPDCashless, data {memberId, policyNo, userName}):
 * the member of table "insured" and the OPD account of the member's card in table "opdAccounts"
 * (healthCardNo, policyNo, balance, limit, tncUrl), as data {details {name, gender, dob,
 * healthCardNo, opdAmount, opdLimit, policyNo}, tncUrl}; code 101 for an unknown member.
 */
public class getOPDDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = HealthServices.data(call);
        JsonObject member = records.find("insured", "id", Protocol.text(request, "memberId"),
                "policyNo", Protocol.text(request, "policyNo"));
        if (member == null) {
            return HealthServices.reply(101, "No such member on this policy");
        }
        JsonObject account = records.find("opdAccounts", "healthCardNo", Protocol.text(member, "healthCardNo"));
        JsonObject details = new JsonObject();
        details.addProperty("name", (Protocol.text(member, "firstName") + " " + Protocol.text(member, "lastName")).trim());
        details.add("gender", member.get("gender"));
        details.add("dob", member.get("dob"));
        details.add("healthCardNo", member.get("healthCardNo"));
        details.add("policyNo", member.get("policyNo"));
        details.add("opdAmount", account == null ? null : account.get("balance"));
        details.add("opdLimit", account == null ? null : account.get("limit"));
        JsonObject data = new JsonObject();
        data.add("details", details);
        data.add("tncUrl", account == null ? null : account.get("tncUrl"));
        return HealthServices.reply(data);
    }
}
