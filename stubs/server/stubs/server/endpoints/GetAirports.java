package stubs.server.endpoints;

import com.google.gson.JsonArray;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The airports a trip can start or end at (table "airports": airport_name, airport_iata, airport_city, ...). */
public class GetAirports implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray airports = new JsonArray();
        records.where("airports").forEach(airports::add);
        return Protocol.success("Success", airports);
    }
}
