package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The corporate contacts (ActContactUs): EmailUs, CustomerCare, CorporateAddress and WriteUs of
 * the record of table "corporateContactUs" as ExtraData.
 */
public class CorporateContactUs implements Endpoint {

    private static final String[] FIELDS = {"EmailUs", "CustomerCare", "CorporateAddress", "WriteUs"};

    @Override
    public Object answer(Call call, Records records) {
        JsonObject contacts = records.find("corporateContactUs");
        if (contacts == null) {
            return Protocol.failure(404, "Contact details are not available");
        }
        JsonObject extraData = new JsonObject();
        for (String field : FIELDS) {
            extraData.addProperty(field, Protocol.text(contacts, field));
        }
        return Protocol.success("Success", extraData);
    }
}
