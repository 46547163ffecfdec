package com.drataro.activity.model.response;

import com.drataro.activity.roomdb.entity.FlightResults;

import e.g.d.x.c_2;

import java.util.List;

public class ResFlightResults {
    @c_2("ExtraData")
    private List<FlightResults>flightResultsList;

    public ResFlightResults(List<FlightResults> flightResultsList) {
        this.flightResultsList = flightResultsList;
    }

    /**
     * Despite the name, this returns the flight list itself, which sits directly under "ExtraData"
     * with no wrapper.
     */
    public List<FlightResults> getExtraData() {
        return flightResultsList;
    }

    public void setExtraData(List<FlightResults> flightResultsList) {
        this.flightResultsList = flightResultsList;
    }
}
