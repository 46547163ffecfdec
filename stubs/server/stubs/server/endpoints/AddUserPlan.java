package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A trip of a travel policy {PolicyNo, customer_email, flight_date, airline, flight_no,
 * origin_airport, destination_airport, pnr, ...}, as GetUserPlans lists them: kept in
 * "travelPlans" under a new TripID, once per policy, flight and date.
 */
public class AddUserPlan implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject plan = call.json();
        String policyNo = Protocol.text(plan, "PolicyNo");
        if (records.find("policies", "PolicyNo", policyNo) == null) {
            return Protocol.failure(404, "No policy " + policyNo);
        }
        if (records.find("travelPlans", "PolicyNo", policyNo, "flight_no", Protocol.text(plan, "flight_no"),
                "flight_date", Protocol.text(plan, "flight_date")) != null) {
            return Protocol.failure(409, "This trip is already added");
        }
        plan.addProperty("TripID", "T" + (1001 + records.where("travelPlans").size()));
        records.add("travelPlans", plan);
        return Protocol.success("Your trip " + Protocol.text(plan, "TripID") + " is added to policy " + policyNo, null);
    }
}
