/*
 * Holds one trip record as Gson reads or writes it, with each of the eighteen fields a String
 * bound to a capitalized JSON key by @SerializedName and marked @Expose so it is kept when Gson
 * includes only exposed fields. The constructor takes every value in field order, and the getters
 * and setters read or replace single fields with no checking or conversion. Speeds, times, counts
 * and scores therefore stay as text, and callers must parse them themselves.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripHistory {

    /**
     * A key missing from the JSON leaves its field null, and each getter returns that null
     * unchanged.
     */
    @SerializedName("Error")
    @Expose
    private String error;
    /**
     * The JSON key is "ID", so this field's getter and setter are getiD and setiD; renaming the
     * field is harmless, but changing the annotation breaks the mapping.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("UserID")
    @Expose
    private String userID;
    /**
     * Kept as one opaque String; nothing in this class splits or parses it.
     */
    @SerializedName("LocationData")
    @Expose
    private String locationData;
    /**
     * Both dates are held as raw text, so any ordering or duration math needs parsing elsewhere.
     */
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    @SerializedName("AvgSpeed")
    @Expose
    private String avgSpeed;
    @SerializedName("HardBreaks")
    @Expose
    private String hardBreaks;
    @SerializedName("FastAcceleration")
    @Expose
    private String fastAcceleration;
    @SerializedName("StartLocation")
    @Expose
    private String startLocation;
    @SerializedName("EndLocation")
    @Expose
    private String endLocation;
    @SerializedName("TotalTime")
    @Expose
    private String totalTime;
    @SerializedName("IdleTime")
    @Expose
    private String idleTime;
    /**
     * The annotation must match the key exactly, spelling included, or Gson leaves this field
     * null.
     */
    @SerializedName("Ratting")
    @Expose
    private String ratting;
    @SerializedName("Tips")
    @Expose
    private String tips;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("DrivingScore")
    @Expose
    private String drivingScore;
    @SerializedName("DrivingTip")
    @Expose
    private String drivingTip;


    /**
     * All eighteen parameters are Strings, so passing two of them in the wrong order still
     * compiles and only shows up as wrong values at run time.
     */
    public TripHistory(String error,
                       String iD,
                       String userID,
                       String locationData,
                       String startDate,
                       String endDate,
                       String avgSpeed,
                       String hardBreaks,
                       String fastAcceleration,
                       String startLocation,
                       String endLocation,
                       String totalTime,
                       String idleTime,
                       String ratting,
                       String tips,
                       String message,
                       String drivingScore,
                       String drivingTip) {
        this.error = error;
        this.iD = iD;
        this.userID = userID;
        this.locationData = locationData;
        this.startDate = startDate;
        this.endDate = endDate;
        this.avgSpeed = avgSpeed;
        this.hardBreaks = hardBreaks;
        this.fastAcceleration = fastAcceleration;
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        this.totalTime = totalTime;
        this.idleTime = idleTime;
        this.ratting = ratting;
        this.tips = tips;
        this.message = message;
        this.drivingScore = drivingScore;
        this.drivingTip = drivingTip;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public String getDrivingScore() {
        return drivingScore;
    }

    public String getDrivingTip() {
        return drivingTip;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public String getError() {
        return error;
    }

    public String getFastAcceleration() {
        return fastAcceleration;
    }

    public String getHardBreaks() {
        return hardBreaks;
    }

    public String getIdleTime() {
        return idleTime;
    }

    public String getLocationData() {
        return locationData;
    }

    public String getMessage() {
        return message;
    }

    public String getRatting() {
        return ratting;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getTips() {
        return tips;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * Named after the field iD rather than "id", which matters to any code that finds accessors by
     * name.
     */
    public String getiD() {
        return iD;
    }

    /**
     * Each setter replaces one field in place and keeps the others, so a partly updated record can
     * mix new and old values.
     */
    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setDrivingScore(String drivingScore) {
        this.drivingScore = drivingScore;
    }

    public void setDrivingTip(String drivingTip) {
        this.drivingTip = drivingTip;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFastAcceleration(String fastAcceleration) {
        this.fastAcceleration = fastAcceleration;
    }

    public void setHardBreaks(String hardBreaks) {
        this.hardBreaks = hardBreaks;
    }

    public void setIdleTime(String idleTime) {
        this.idleTime = idleTime;
    }

    public void setLocationData(String locationData) {
        this.locationData = locationData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRatting(String ratting) {
        this.ratting = ratting;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }
}
