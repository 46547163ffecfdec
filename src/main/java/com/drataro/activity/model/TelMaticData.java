/*
 * Holds driving data for one user as thirteen fields that Gson maps to the JSON keys in the
 * annotations. These cover location data, average speed, hard-break and fast-acceleration values,
 * start and end place and date, total and idle time, a driving score and a tip. Only avgSpeed is
 * numeric, and every other field is kept as a string. Instances are built through the
 * thirteen-argument constructor and adjusted with single setters, none of which validate.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;
public class TelMaticData {

    @SerializedName("UserID")
    private String userID;
    @SerializedName("LocationData")
    private String locationData;
    /**
     * As a primitive double, this field stays 0.0 rather than null when the AvgSpeed key is
     * missing. A missing value therefore cannot be told apart from a real zero speed.
     */
    @SerializedName("AvgSpeed")
    private double avgSpeed;
    /**
     * This is stored as text even though avgSpeed beside it is a double, so Gson writes it as a
     * JSON string.
     */
    @SerializedName("HardBreaks")
    private String hardBreaks;
    @SerializedName("FastAcceleration")
    private String fastAcceleration;
    @SerializedName("StartLocation")
    private String startLocation;
    /**
     * Total and idle time are both plain strings with no unit attached. Idle time is neither
     * derived from nor checked against total time here.
     */
    @SerializedName("TotalTime")
    private String totalTime;
    @SerializedName("IdleTime")
    private String idleTime;
    @SerializedName("EndLocation")
    private String endLocation;
    /**
     * Start and end dates are stored separately as text and never compared, so an end date earlier
     * than the start date is accepted.
     */
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;
    /**
     * The score is a string, so Gson emits it quoted, for example "85" rather than 85.
     */
    @SerializedName("DrivingScore")
    private String drivingScore;
    @SerializedName("DrivingTip")
    private String drivingTip;

    /**
     * The third argument is the only double. The rest are Strings in the order userID,
     * locationData, then hardBreaks, fastAcceleration, startLocation, totalTime, idleTime,
     * endLocation, startDate, endDate, drivingScore, drivingTip.
     */
    public TelMaticData(String userID, String locationData, double avgSpeed, String hardBreaks, String fastAcceleration, String startLocation, String totalTime, String idleTime, String endLocation, String startDate, String endDate, String drivingScore, String drivingTip) {
        this.userID = userID;
        this.locationData = locationData;
        this.avgSpeed = avgSpeed;
        this.hardBreaks = hardBreaks;
        this.fastAcceleration = fastAcceleration;
        this.startLocation = startLocation;
        this.totalTime = totalTime;
        this.idleTime = idleTime;
        this.endLocation = endLocation;
        this.startDate = startDate;
        this.endDate = endDate;
        this.drivingScore = drivingScore;
        this.drivingTip = drivingTip;
    }

    public double getAvgSpeed() {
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

    public String getStartDate() {
        return startDate;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getUserID() {
        return userID;
    }

    public void setAvgSpeed(double avgSpeed) {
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

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
