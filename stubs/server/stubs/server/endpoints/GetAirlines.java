package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The airlines a trip can be searched by (table "airlines": airline_name, iata_code, icao_code). */
public class GetAirlines implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray airlines = new JsonArray();
        records.where("airlines").forEach(airlines::add);
        return Protocol.success("Success", airlines);
    }
}
