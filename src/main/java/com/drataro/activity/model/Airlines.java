/*
 * Carries one airline's name and two code strings parsed from JSON by Gson, with each field tied
 * to its snake_case key by an annotation.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;

public class Airlines {

    /**
     * Gson matches the key in the annotation, not the Java field name, so renaming a field is
     * harmless but editing the key string stops that value from being filled.
     */
    @SerializedName("airline_name")
    private String airlineName;

    @SerializedName("iata_code")
    private String iataCode;

    @SerializedName("icao_code")
    private String icaoCode;


    public Airlines(String airlineName, String iataCode, String icaoCode) {
        this.airlineName = airlineName;
        this.iataCode = iataCode;
        this.icaoCode = icaoCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getIataCode() {
        return iataCode;
    }

    public String getIcaoCode() {
        return icaoCode;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setIataCode(String iataCode) {
        this.iataCode = iataCode;
    }

    public void setIcaoCode(String icaoCode) {
        this.icaoCode = icaoCode;
    }
}
