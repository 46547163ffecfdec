package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The retail contacts (ActContactUs): every record of table "contactUs" (AddressHeader, TollFree,
 * PhoneUAN, InternationUAN, FaxUAN, OutEmail and ContactUsDetails, a list of Address, State, City,
 * ContactNo, InternationNo, FaxNo, Pincode, Email) as ExtraData.GetContactUs.
 */
public class GetContactUs implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray contacts = new JsonArray();
        records.where("contactUs").forEach(contacts::add);
        JsonObject extraData = new JsonObject();
        extraData.add("GetContactUs", contacts);
        return Protocol.success("Success", extraData);
    }
}
