package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The insured members of a health policy (InsuredSelectionSheet, data {policyNo}): the wellness
 * account of table "wellnessUsers" (policyNo, userId, userName, nphmemberid) and the members of
 * table "insured" (policyNo and the member's fields), as userInfo {userId, userName, nphmemberid,
 * policydetail [{policyno, policyholderdetail}]}; code 101 when no account holds the policy.
 */
public class loginViaPolicyNowithoutOTP implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return insured(records, Protocol.text(HealthServices.data(call), "policyNo"));
    }

    static JsonObject insured(Records records, String policyNo) {
        JsonObject user = records.find("wellnessUsers", "policyNo", policyNo);
        if (user == null) {
            return HealthServices.reply(101, "No wellness account for policy " + policyNo);
        }
        JsonObject userInfo = new JsonObject();
        userInfo.add("userId", user.get("userId"));
        userInfo.add("userName", user.get("userName"));
        userInfo.add("nphmemberid", user.get("nphmemberid"));
        JsonArray policies = new JsonArray();
        List<JsonObject> members = records.where("insured", "policyNo", policyNo);
        if (!members.isEmpty()) {
            JsonArray holders = new JsonArray();
            members.forEach(holders::add);
            JsonObject policy = new JsonObject();
            policy.addProperty("policyno", policyNo);
            policy.add("policyholderdetail", holders);
            policies.add(policy);
        }
        userInfo.add("policydetail", policies);
        JsonObject data = new JsonObject();
        data.add("userInfo", userInfo);
        return HealthServices.reply(data);
    }
}
