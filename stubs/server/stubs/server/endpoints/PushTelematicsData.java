package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A finished drive-safe trip (ActTripSummary, {TelematicsData: {UserID, LocationData, StartDate,
 * AvgSpeed, DrivingScore...}}): kept in table "telematics" with a new ID, where GetTelematicsData
 * reads the user's trips back.
 */
public class PushTelematicsData implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject trip = call.json().getAsJsonObject("TelematicsData");
        if (trip == null || Protocol.text(trip, "UserID").isEmpty()) {
            return Protocol.failure(400, "Trip details are missing");
        }
        trip.addProperty("ID", String.valueOf(records.where("telematics").size() + 1));
        records.add("telematics", trip);
        return Protocol.success("Trip saved", new JsonObject());
    }
}
