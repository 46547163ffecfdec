/*
 * Carries the details of one flight as read from JSON: Gson maps each snake_case key onto the
 * matching camelCase field, and the object can also be passed through Java serialization. Two
 * fields, id and policyNumber, carry no Gson annotations and are filled through the longer
 * constructor or their setters. A second constructor builds the same object from the payload
 * values alone, leaving id at 0 and policyNumber null. Dates, times, codes and gates are held as
 * strings and never parsed; apart from id, only duration, distance and stops are numbers, boxed so
 * they can be null.
 */
package com.drataro.activity.roomdb.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives the version id from the class shape; adding,
 * removing or retyping a field changes it and stops older serialized copies from being read back.
 * There is no no-arg constructor, so Gson creates instances without running a constructor, and any
 * field missing from the JSON keeps its default of null or 0.
 */
public class FlightResults implements Serializable {

    private int id;
    private String policyNumber;

    @SerializedName("origin_air_name")
    @Expose
    private String originAirName;
    @SerializedName("origin_city")
    @Expose
    private String originCity;
    @SerializedName("origin_country")
    @Expose
    private String originCountry;
    @SerializedName("origin_country_code")
    @Expose
    private String originCountryCode;
    /**
     * The key is desti_air_name while the city on the same side uses destination_city; each key
     * must be kept exactly as written, since Gson matches names literally.
     */
    @SerializedName("desti_air_name")
    @Expose
    private String destiAirName;
    @SerializedName("destination_city")
    @Expose
    private String destinationCity;
    @SerializedName("destination_country")
    @Expose
    private String destinationCountry;
    @SerializedName("destination_country_code")
    @Expose
    private String destinationCountryCode;
    @SerializedName("flight_type")
    @Expose
    private String flightType;
    /**
     * The date and every time field below are plain strings, so their format is whatever the
     * payload sends, and any comparison or sorting has to parse them first.
     */
    @SerializedName("flight_date")
    @Expose
    private String flightDate;
    /**
     * Stored as given; nothing here checks that it has the two-character IATA form.
     */
    @SerializedName("airline_iata_code")
    @Expose
    private String airlineIataCode;
    @SerializedName("flight_no")
    @Expose
    private String flightNo;
    @SerializedName("origin_airport")
    @Expose
    private String originAirport;
    @SerializedName("destination_airport")
    @Expose
    private String destinationAirport;
    @SerializedName("departure_time")
    @Expose
    private String departureTime;
    @SerializedName("check_in_time")
    @Expose
    private String checkInTime;
    @SerializedName("boarding_time")
    @Expose
    private String boardingTime;
    @SerializedName("arrival_time")
    @Expose
    private String arrivalTime;
    @SerializedName("departure_terminal")
    @Expose
    private String departureTerminal;
    @SerializedName("arrival_terminal")
    @Expose
    private String arrivalTerminal;
    /**
     * Boxed Integer rather than int: a missing or null key leaves it null, so unboxing it, for
     * example in arithmetic or by assigning it to an int, throws NullPointerException unless it is
     * checked first.
     */
    @SerializedName("flight_duration")
    @Expose
    private Integer flightDuration;
    /**
     * Same null rule as flightDuration; a value of 0 and an absent value stay distinct here.
     */
    @SerializedName("flight_distance")
    @Expose
    private Integer flightDistance;
    @SerializedName("airline_name")
    @Expose
    private String airlineName;
    /**
     * Kept as the raw string from the payload; nothing here parses or validates it.
     */
    @SerializedName("color_code")
    @Expose
    private String colorCode;
    @SerializedName("check_in_url")
    @Expose
    private String checkInUrl;
    @SerializedName("departure_gate")
    @Expose
    private String departureGate;
    @SerializedName("arrival_gate")
    @Expose
    private String arrivalGate;
    @SerializedName("luggage_belt")
    @Expose
    private String luggageBelt;
    @SerializedName("flogo_arr")
    @Expose
    private String flogoArr;
    /**
     * Also a nullable Integer, so callers must tell null apart from 0 before using it as a count.
     */
    @SerializedName("stops")
    @Expose
    private Integer stops;
    @SerializedName("search_type")
    @Expose
    private String searchType;

    /**
     * Last of the mapped fields; like the others it is filled only when the payload has the
     * flight_status key, and otherwise stays null.
     */
    @SerializedName("flight_status")
    @Expose
    private String flightStatus;

    /**
     * Takes id and policyNumber first, then every other field in declaration order; with this many
     * adjacent String parameters, swapping two arguments still compiles and silently stores values
     * in the wrong fields, so call sites must follow this exact order.
     */
    public FlightResults(int id, String policyNumber, String originAirName, String originCity, String originCountry, String originCountryCode,
                         String destiAirName, String destinationCity, String destinationCountry, String destinationCountryCode,
                         String flightType, String flightDate, String airlineIataCode, String flightNo, String originAirport, String destinationAirport,
                         String departureTime, String checkInTime, String boardingTime, String arrivalTime, String departureTerminal,
                         String arrivalTerminal, Integer flightDuration, Integer flightDistance, String airlineName, String colorCode,
                         String checkInUrl, String departureGate, String arrivalGate, String luggageBelt, String flogoArr,
                         Integer stops, String searchType, String flightStatus) {

        this.id = id;
        this.policyNumber = policyNumber;
        this.originAirName = originAirName;
        this.originCity = originCity;
        this.originCountry = originCountry;
        this.originCountryCode = originCountryCode;
        this.destiAirName = destiAirName;
        this.destinationCity = destinationCity;
        this.destinationCountry = destinationCountry;
        this.destinationCountryCode = destinationCountryCode;
        this.flightType = flightType;
        this.flightDate = flightDate;
        this.airlineIataCode = airlineIataCode;
        this.flightNo = flightNo;
        this.originAirport = originAirport;
        this.destinationAirport = destinationAirport;
        this.departureTime = departureTime;
        this.checkInTime = checkInTime;
        this.boardingTime = boardingTime;
        this.arrivalTime = arrivalTime;
        this.departureTerminal = departureTerminal;
        this.arrivalTerminal = arrivalTerminal;
        this.flightDuration = flightDuration;
        this.flightDistance = flightDistance;
        this.airlineName = airlineName;
        this.colorCode = colorCode;
        this.checkInUrl = checkInUrl;
        this.departureGate = departureGate;
        this.arrivalGate = arrivalGate;
        this.luggageBelt = luggageBelt;
        this.flogoArr = flogoArr;
        this.stops = stops;
        this.searchType = searchType;
        this.flightStatus = flightStatus;

    }

    public String getAirlineIataCode() {
        return airlineIataCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getArrivalGate() {
        return arrivalGate;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getBoardingTime() {
        return boardingTime;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckInUrl() {
        return checkInUrl;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getDepartureGate() {
        return departureGate;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDestiAirName() {
        return destiAirName;
    }

    public String getDestinationAirport() {
        return destinationAirport;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public String getDestinationCountry() {
        return destinationCountry;
    }

    public String getDestinationCountryCode() {
        return destinationCountryCode;
    }

    public String getFlightDate() {
        return flightDate;
    }

    /**
     * Returns the boxed value unchanged, which may be null; see the field for the unboxing rule.
     */
    public Integer getFlightDistance() {
        return flightDistance;
    }

    public Integer getFlightDuration() {
        return flightDuration;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getFlightStatus() {
        return flightStatus;
    }

    public String getFlightType() {
        return flightType;
    }

    public String getFlogoArr() {
        return flogoArr;
    }

    /**
     * Stays 0 for objects made by the shorter constructor until setId is called.
     */
    public int getId() {
        return id;
    }

    public String getLuggageBelt() {
        return luggageBelt;
    }

    public String getOriginAirName() {
        return originAirName;
    }

    public String getOriginAirport() {
        return originAirport;
    }

    public String getOriginCity() {
        return originCity;
    }

    public String getOriginCountry() {
        return originCountry;
    }

    public String getOriginCountryCode() {
        return originCountryCode;
    }

    /**
     * Null for objects built by the shorter constructor until setPolicyNumber is called.
     */
    public String getPolicyNumber() {
        return policyNumber;
    }

    public String getSearchType() {
        return searchType;
    }

    /**
     * May return null, as the other Integer getters can.
     */
    public Integer getStops() {
        return stops;
    }

    public void setAirlineIataCode(String airlineIataCode) {
        this.airlineIataCode = airlineIataCode;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public void setArrivalGate(String arrivalGate) {
        this.arrivalGate = arrivalGate;
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setBoardingTime(String boardingTime) {
        this.boardingTime = boardingTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckInUrl(String checkInUrl) {
        this.checkInUrl = checkInUrl;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setDepartureGate(String departureGate) {
        this.departureGate = departureGate;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDestiAirName(String destiAirName) {
        this.destiAirName = destiAirName;
    }

    public void setDestinationAirport(String destinationAirport) {
        this.destinationAirport = destinationAirport;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public void setDestinationCountry(String destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    public void setDestinationCountryCode(String destinationCountryCode) {
        this.destinationCountryCode = destinationCountryCode;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    /**
     * Accepts null as well as a number; no range check is made, so a negative value is stored as
     * given.
     */
    public void setFlightDistance(Integer flightDistance) {
        this.flightDistance = flightDistance;
    }

    public void setFlightDuration(Integer flightDuration) {
        this.flightDuration = flightDuration;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setFlightStatus(String flightStatus) {
        this.flightStatus = flightStatus;
    }

    public void setFlightType(String flightType) {
        this.flightType = flightType;
    }

    public void setFlogoArr(String flogoArr) {
        this.flogoArr = flogoArr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLuggageBelt(String luggageBelt) {
        this.luggageBelt = luggageBelt;
    }

    public void setOriginAirName(String originAirName) {
        this.originAirName = originAirName;
    }

    public void setOriginAirport(String originAirport) {
        this.originAirport = originAirport;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public void setOriginCountry(String originCountry) {
        this.originCountry = originCountry;
    }

    public void setOriginCountryCode(String originCountryCode) {
        this.originCountryCode = originCountryCode;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * As with the other Integer setters, neither sign nor null is checked.
     */
    public void setStops(Integer stops) {
        this.stops = stops;
    }

    /**
     * Takes the same values as the longer constructor minus id and policyNumber, in the same
     * order, leaving id at 0 and policyNumber null for the caller to set afterwards.
     */
    public FlightResults(String originAirName, String originCity, String originCountry, String originCountryCode, String destiAirName, String destinationCity, String destinationCountry,
                         String destinationCountryCode, String flightType, String flightDate, String airlineIataCode, String flightNo, String originAirport,
                         String destinationAirport, String departureTime, String checkInTime, String boardingTime, String arrivalTime, String departureTerminal,
                         String arrivalTerminal, Integer flightDuration, Integer flightDistance, String airlineName, String colorCode, String checkInUrl,
                         String departureGate, String arrivalGate, String luggageBelt, String flogoArr, Integer stops, String searchType, String flightStatus) {

        this.originAirName = originAirName;
        this.originCity = originCity;
        this.originCountry = originCountry;
        this.originCountryCode = originCountryCode;
        this.destiAirName = destiAirName;
        this.destinationCity = destinationCity;
        this.destinationCountry = destinationCountry;
        this.destinationCountryCode = destinationCountryCode;
        this.flightType = flightType;
        this.flightDate = flightDate;
        this.airlineIataCode = airlineIataCode;
        this.flightNo = flightNo;
        this.originAirport = originAirport;
        this.destinationAirport = destinationAirport;
        this.departureTime = departureTime;
        this.checkInTime = checkInTime;
        this.boardingTime = boardingTime;
        this.arrivalTime = arrivalTime;
        this.departureTerminal = departureTerminal;
        this.arrivalTerminal = arrivalTerminal;
        this.flightDuration = flightDuration;
        this.flightDistance = flightDistance;
        this.airlineName = airlineName;
        this.colorCode = colorCode;
        this.checkInUrl = checkInUrl;
        this.departureGate = departureGate;
        this.arrivalGate = arrivalGate;
        this.luggageBelt = luggageBelt;
        this.flogoArr = flogoArr;
        this.stops = stops;
        this.searchType = searchType;
        this.flightStatus = flightStatus;

    }
}
