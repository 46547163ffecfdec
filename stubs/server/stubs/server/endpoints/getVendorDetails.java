package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Vendors of a type whose name holds the searched text, ignoring case (ActOPDReimbursementAddVendor,
 * data {type, name}): the records of table "vendors" (id, name, address, hscId, vendorType).
 */
public class getVendorDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = HealthServices.data(call);
        String name = Protocol.text(request, "name").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject vendor : records.where("vendors", "vendorType", Protocol.text(request, "type"))) {
            if (Protocol.text(vendor, "name").toLowerCase(Locale.ROOT).contains(name)) {
                found.add(vendor);
            }
        }
        return HealthServices.list("details", found);
    }
}
