package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The bank and branch of an IFSC code {ifsccode} (table "banks": IFSC, BankName, BranchName). */
public class GetBankDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject bank = records.find("banks", "IFSC", Protocol.text(call.json(), "ifsccode"));
        if (bank == null) {
            return Protocol.failure(404, "Invalid IFSC code");
        }
        JsonObject extraData = new JsonObject();
        extraData.addProperty("BankName", Protocol.text(bank, "BankName"));
        extraData.addProperty("BranchName", Protocol.text(bank, "BranchName"));
        return Protocol.success("Success", extraData);
    }
}
