/*
 * Describes one airport as six strings that Gson maps to snake_case JSON keys such as
 * airport_iata. The fields cover its name, IATA and ICAO codes, country code, country and city.
 * Values are stored as given, and the length or case of the codes is not checked.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;
public class OriginDestination {

    @SerializedName("airport_name")
    private String airportName;
    /**
     * The JSON key is airport_iata while the field is airportIATA; the annotation bridges the two
     * naming styles.
     */
    @SerializedName("airport_iata")
    private String airportIATA;
    /**
     * This field keeps an underscore in its name. Its accessors are therefore getAirport_ICAO and
     * setAirport_ICAO, unlike the camel-case accessors of the other fields.
     */
    @SerializedName("airport_icao")
    private String airport_ICAO;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("airport_country")
    private String airportCountry;
    @SerializedName("airport_city")
    private String airportCity;

    /**
     * Arguments run name, IATA, ICAO, country code, country, city. Passing the two codes in the
     * wrong order would compile and go unnoticed.
     */
    public OriginDestination(String airportName, String airportIATA, String airport_ICAO, String countryCode, String airportCountry, String airportCity) {
        this.airportName = airportName;
        this.airportIATA = airportIATA;
        this.airport_ICAO = airport_ICAO;
        this.countryCode = countryCode;
        this.airportCountry = airportCountry;
        this.airportCity = airportCity;
    }

    public String getAirportCity() {
        return airportCity;
    }

    public String getAirportCountry() {
        return airportCountry;
    }

    public String getAirportIATA() {
        return airportIATA;
    }

    public String getAirportName() {
        return airportName;
    }

    public String getAirport_ICAO() {
        return airport_ICAO;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setAirportCity(String airportCity) {
        this.airportCity = airportCity;
    }

    public void setAirportCountry(String airportCountry) {
        this.airportCountry = airportCountry;
    }

    public void setAirportIATA(String airportIATA) {
        this.airportIATA = airportIATA;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public void setAirport_ICAO(String airport_ICAO) {
        this.airport_ICAO = airport_ICAO;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

}
