package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A vendor a member adds for OPD bills (data {vendorName, address1..3, pincode, stateId, state,
 * cityId, city, vendorType, location, contactNo, userid}): kept in table "vendors" with a new id and
 * HCS id, its address joined from the lines, city and pincode; code 101 when a vendor of that name
 * is already at the pincode.
 */
public class createVendor implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = HealthServices.data(call);
        if (records.find("vendors", "name", Protocol.text(request, "vendorName"), "pincode", Protocol.text(request, "pincode")) != null) {
            return HealthServices.reply(101, "This vendor is already registered");
        }
        int id = HealthServices.nextId(records, "vendors", "id");
        JsonObject vendor = request.deepCopy();
        vendor.addProperty("id", id);
        vendor.addProperty("hscId", "HCS" + id);
        vendor.add("name", request.get("vendorName"));
        vendor.addProperty("address", String.join(", ", Protocol.text(request, "address1"), Protocol.text(request, "address2"),
                Protocol.text(request, "address3"), Protocol.text(request, "city")) + " - " + Protocol.text(request, "pincode"));
        records.add("vendors", vendor);
        return HealthServices.reply(200, "Vendor added");
    }
}
