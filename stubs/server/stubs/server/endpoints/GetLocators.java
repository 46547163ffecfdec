package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The locators of a category in a city or at a PIN code (CityLocatorFragment, PinCodeFragment):
 * the records of table "locators" (Category, id, vendorId, name, address, landmark, city, state,
 * pincode, latitude, longitude, contact_no) of the Category asked for, matching the city and the
 * Pincode where the request gives them.
 */
public class GetLocators implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String city = Protocol.text(request, "city");
        String pincode = Protocol.text(request, "Pincode");
        JsonArray locators = new JsonArray();
        for (JsonObject locator : records.where("locators", "Category", Protocol.text(request, "Category"))) {
            if ((city.isEmpty() || city.equalsIgnoreCase(Protocol.text(locator, "city")))
                    && (pincode.isEmpty() || pincode.equals(Protocol.text(locator, "pincode")))) {
                locators.add(locator);
            }
        }
        return Protocol.success("Success", locators);
    }
}
