/*
 * Describes a nearby search as JSON strings: current latitude and longitude, a DetailsOf selector
 * and an AreaInKm radius.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqNearBy {

    /**
     * Coordinates are Strings, so the caller decides their text format, such as the number of
     * decimal places. Nothing here parses or range-checks them.
     */
    @SerializedName("CurrentLat")
    private String currentLat;
    @SerializedName("CurrentLong")
    private String currentLong;
    @SerializedName("DetailsOf")
    private String detailsOf;
    @SerializedName("AreaInKm")
    private String areaInKm;

    /**
     * Arguments go by position in the order latitude, longitude, detailsOf, areaInKm. Swapping
     * latitude and longitude still compiles.
     */
    public ReqNearBy(String currentLat, String currentLong, String detailsOf, String areaInKm) {
        this.currentLat = currentLat;
        this.currentLong = currentLong;
        this.detailsOf = detailsOf;
        this.areaInKm = areaInKm;
    }

    public String getAreaInKm() {
        return areaInKm;
    }

    public String getCurrentLat() {
        return currentLat;
    }

    public String getCurrentLong() {
        return currentLong;
    }

    public String getDetailsOf() {
        return detailsOf;
    }

    public void setAreaInKm(String areaInKm) {
        this.areaInKm = areaInKm;
    }

    public void setCurrentLat(String currentLat) {
        this.currentLat = currentLat;
    }

    public void setCurrentLong(String currentLong) {
        this.currentLong = currentLong;
    }

    public void setDetailsOf(String detailsOf) {
        this.detailsOf = detailsOf;
    }
}
