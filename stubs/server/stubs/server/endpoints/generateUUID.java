package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.UUID;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A one-time id for a cashless OPD visit (data {policyNo, healthCardNo}): made for a card whose OPD
 * account (table "opdAccounts") has a balance left, and kept in table "uuids"; code 101 otherwise.
 */
public class generateUUID implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = HealthServices.data(call);
        JsonObject account = records.find("opdAccounts", "healthCardNo", Protocol.text(request, "healthCardNo"),
                "policyNo", Protocol.text(request, "policyNo"));
        if (account == null || new BigDecimal(Protocol.text(account, "balance")).signum() <= 0) {
            return HealthServices.reply(101, "No OPD balance on this health card");
        }
        JsonObject uuid = new JsonObject();
        uuid.addProperty("id", HealthServices.nextId(records, "uuids", "id"));
        uuid.addProperty("uuid", UUID.randomUUID().toString().substring(0, 8).toUpperCase());
        uuid.addProperty("createdDate", LocalDate.now().toString());
        uuid.addProperty("message", "Show this UID at the network provider's desk.");
        uuid.add("healthCardNo", account.get("healthCardNo"));
        records.add("uuids", uuid);
        return HealthServices.reply(uuid);
    }
}
