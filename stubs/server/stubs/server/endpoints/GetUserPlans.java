package stubs.server.endpoints;

import com.google.gson.JsonArray;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A customer's trips (ActTravelList): the records of table "travelPlans" (customer_email,
 * PolicyNo, origin_airport, destination_airport, flight_date, airline, flight_no, TripID...)
 * whose customer_email is the request's.
 */
public class GetUserPlans implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray plans = new JsonArray();
        records.where("travelPlans", "customer_email", Protocol.text(call.json(), "customer_email")).forEach(plans::add);
        return Protocol.success("Success", plans);
    }
}
