/*
 * Models a response whose "ExtraData" value is a JSON array parsed into FlightResults entities
 * from the roomdb package.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.roomdb.entity.FlightResults;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ResFlightResults {
    @SerializedName("ExtraData")
    private List<FlightResults>flightResultsList;

    public ResFlightResults(List<FlightResults> flightResultsList) {
        this.flightResultsList = flightResultsList;
    }

    /**
     * The accessors are named for the JSON key, but they return and replace the flight results
     * list itself. The field is declared as List rather than ArrayList.
     */
    public List<FlightResults> getExtraData() {
        return flightResultsList;
    }

    public void setExtraData(List<FlightResults> flightResultsList) {
        this.flightResultsList = flightResultsList;
    }
}
