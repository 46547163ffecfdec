package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The scheduled flights (table "flights") between two airports on a date {date, origin_airport, destination_airport}. */
public class SearchFlightByRoute implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        JsonArray found = new JsonArray();
        records.where("flights", "flight_date", Protocol.text(request, "date"), "origin_airport",
                Protocol.text(request, "origin_airport"), "destination_airport", Protocol.text(request, "destination_airport")).forEach(found::add);
        return Protocol.success("Success", found);
    }
}
