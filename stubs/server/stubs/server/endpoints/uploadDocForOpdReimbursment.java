package stubs.server.endpoints;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * An OPD reimbursement claim, as multipart form data: "details" (JSON data {vendorId, opdSubCat,
 * vendorName, billNo, billAmount, billDate, healthCardNo, policyNo, ...}) and the bill images as
 * "file" parts. A claim with at least one image on a card with an OPD account is kept in table
 * "opdClaims" (healthCardNo, name, paymentType Reimbursement, date, amount, ...), answered with the
 * app's upload code 199; otherwise code 126 and the reason.
 */
public class uploadDocForOpdReimbursment implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject form = Claims.form(call);
        JsonObject request = JsonParser.parseString(Protocol.text(form, "details")).getAsJsonObject().getAsJsonObject("data");
        if (form.getAsJsonArray("Files").size() == 0) {
            return HealthServices.reply(126, "Please attach the bill");
        }
        if (records.find("opdAccounts", "healthCardNo", Protocol.text(request, "healthCardNo")) == null) {
            return HealthServices.reply(126, "No OPD benefit on this health card");
        }
        JsonObject claim = new JsonObject();
        claim.add("healthCardNo", request.get("healthCardNo"));
        claim.add("policyNo", request.get("policyNo"));
        claim.add("name", request.get("opdSubCat"));
        claim.addProperty("paymentType", "Reimbursement");
        claim.add("date", request.get("billDate"));
        claim.add("amount", request.get("billAmount"));
        claim.add("vendorName", request.get("vendorName"));
        claim.add("billNo", request.get("billNo"));
        claim.addProperty("images", form.getAsJsonArray("Files").size());
        records.add("opdClaims", claim);
        JsonObject data = new JsonObject();
        data.addProperty("transId", records.where("opdClaims").size());
        JsonObject reply = HealthServices.reply(199, "Your bill has been submitted for reimbursement");
        reply.add("data", data);
        return reply;
    }
}
