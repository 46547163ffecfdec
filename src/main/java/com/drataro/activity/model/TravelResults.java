/*
 * Holds one traveller's flight record as twenty-one strings. It covers contact details, reference
 * and trip identifiers, airports, flight date, airline, flight number, PNR, passengers, scheduled
 * departure and arrival, status fields, policy number and an API key. Every field carries @Expose
 * as well as @SerializedName, so it stays included when Gson serializes only exposed fields. The
 * class is also Serializable, so an instance can be passed wherever Java object serialization is
 * used.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TravelResults implements Serializable {
    @Expose
    @SerializedName("customer_name")
    private String customerName;
    @Expose
    @SerializedName("customer_email")
    private String customerEmail;
    @Expose
    @SerializedName("customer_mobile")
    private String customerMobile;
    /**
     * Snake_case keys such as reference_no sit beside PascalCase ones such as StatusId further
     * down. Each field follows its own annotation, so both styles appear in the same JSON object.
     */
    @Expose
    @SerializedName("reference_no")
    private String referenceNo;
    @Expose
    @SerializedName("cid")
    private String cid;
    @Expose
    @SerializedName("origin_airport")
    private String originAirport;
    @Expose
    @SerializedName("destination_airport")
    private String destinationAirport;
    @Expose
    @SerializedName("flight_date")
    private String flightDate;
    @Expose
    @SerializedName("airline")
    private String airline;
    @Expose
    @SerializedName("flight_no")
    private String flightNo;
    @Expose
    @SerializedName("pnr")
    private String pnr;
    /**
     * Passengers are held as a single string, so any count or list is carried as one text value
     * and not split here.
     */
    @Expose
    @SerializedName("passengers")
    private String passengers;
    /**
     * The status is stored as text, so a value like 2 is kept and emitted as the string "2".
     */
    @Expose
    @SerializedName("StatusId")
    private String statusId;
    @Expose
    @SerializedName("CustomerIdentity")
    private String customerIdentity;
    /**
     * The field sTD, with its lower-case s, gives the accessors getsTD and setsTD, and sTA below
     * follows the same pattern. The JSON keys STD and STA come from the annotations.
     */
    @Expose
    @SerializedName("STD")
    private String sTD;
    @Expose
    @SerializedName("STA")
    private String sTA;
    /**
     * Schedule status and flight status are two independent strings, and nothing here keeps them
     * consistent with each other.
     */
    @Expose
    @SerializedName("ScheduleStatus")
    private String scheduleStatus;
    @Expose
    @SerializedName("FlightStatus")
    private String flightStatus;
    @Expose
    @SerializedName("PolicyNo")
    private String policyNo;
    /**
     * The field name aPIKey follows the same lower-case first-letter pattern, giving the accessors
     * getaPIKey and setaPIKey for the JSON key APIKey.
     */
    @Expose
    @SerializedName("APIKey")
    private String aPIKey;
    @Expose
    @SerializedName("TripID")
    private String tripID;

    /**
     * The twenty-one String parameters follow field order, from customerName to tripID. Because
     * all share one type, any swapped pair compiles and only shows as wrong values in the record.
     */
    public TravelResults(String customerName, String customerEmail, String customerMobile, String referenceNo, String cid, String originAirport, String destinationAirport, String flightDate, String airline, String flightNo, String pnr, String passengers, String statusId, String customerIdentity, String sTD, String sTA, String scheduleStatus, String flightStatus, String policyNo, String aPIKey, String tripID) {
        this.customerName = customerName;
        this.customerEmail = customerEmail;
        this.customerMobile = customerMobile;
        this.referenceNo = referenceNo;
        this.cid = cid;
        this.originAirport = originAirport;
        this.destinationAirport = destinationAirport;
        this.flightDate = flightDate;
        this.airline = airline;
        this.flightNo = flightNo;
        this.pnr = pnr;
        this.passengers = passengers;
        this.statusId = statusId;
        this.customerIdentity = customerIdentity;
        this.sTD = sTD;
        this.sTA = sTA;
        this.scheduleStatus = scheduleStatus;
        this.flightStatus = flightStatus;
        this.policyNo = policyNo;
        this.aPIKey = aPIKey;
        this.tripID = tripID;
    }

    public String getAirline() {
        return airline;
    }

    public String getCid() {
        return cid;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerIdentity() {
        return customerIdentity;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDestinationAirport() {
        return destinationAirport;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getFlightStatus() {
        return flightStatus;
    }

    public String getOriginAirport() {
        return originAirport;
    }

    public String getPassengers() {
        return passengers;
    }

    public String getPnr() {
        return pnr;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getScheduleStatus() {
        return scheduleStatus;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getTripID() {
        return tripID;
    }

    public String getaPIKey() {
        return aPIKey;
    }

    public String getsTA() {
        return sTA;
    }

    public String getsTD() {
        return sTD;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerIdentity(String customerIdentity) {
        this.customerIdentity = customerIdentity;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDestinationAirport(String destinationAirport) {
        this.destinationAirport = destinationAirport;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setFlightStatus(String flightStatus) {
        this.flightStatus = flightStatus;
    }

    public void setOriginAirport(String originAirport) {
        this.originAirport = originAirport;
    }

    public void setPassengers(String passengers) {
        this.passengers = passengers;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setScheduleStatus(String scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public void setTripID(String tripID) {
        this.tripID = tripID;
    }

    public void setaPIKey(String aPIKey) {
        this.aPIKey = aPIKey;
    }

    public void setsTA(String sTA) {
        this.sTA = sTA;
    }

    public void setsTD(String sTD) {
        this.sTD = sTD;
    }
}
