package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A driver's recorded trips (ActDriveSafe): {UserID} gets the records of table "telematics"
 * (UserID, LocationData, StartDate, EndDate, AvgSpeed, HardBreaks, FastAcceleration,
 * StartLocation, EndLocation, TotalTime, DrivingScore, DrivingTip...) of that user.
 */
public class GetTelematicsData implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray trips = new JsonArray();
        records.where("telematics", "UserID", Protocol.text(call.json(), "UserID")).forEach(trips::add);
        JsonObject extraData = new JsonObject();
        extraData.add("TelematicsData", trips);
        return Protocol.success("Success", extraData);
    }
}
