package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The scheduled flights (table "flights", as the app's FlightResults reads them) of an airline's
 * flight number on a date {date, airline_iata, flight_no}.
 */
public class SearchFlightByNumber implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        JsonArray found = new JsonArray();
        records.where("flights", "flight_date", Protocol.text(request, "date"), "airline_iata_code",
                Protocol.text(request, "airline_iata"), "flight_no", Protocol.text(request, "flight_no")).forEach(found::add);
        return Protocol.success("Success", found);
    }
}
