/*
 * Carries a date, an airline code, a flight number and an apiKey string, set together by the
 * constructor and written by Gson under date, airline_iata, flight_no and apiKey.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqByFlightNo {
    @SerializedName("date")
    private String date;
    /**
     * The field is named iata but its key is airline_iata; only the annotation decides the JSON
     * name, so renaming the field changes nothing on the wire while editing the string does.
     */
    @SerializedName("airline_iata")
    private String iata;
    @SerializedName("flight_no")
    private String flightNo;


    @SerializedName("apiKey")
    private  String apiKey;

    public ReqByFlightNo(String date, String iata, String flightNo, String apiKey) {
        this.date = date;
        this.iata = iata;
        this.flightNo = flightNo;
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getDate() {
        return date;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getIata() {
        return iata;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setIata(String iata) {
        this.iata = iata;
    }
}
