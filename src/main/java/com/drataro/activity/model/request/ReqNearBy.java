package com.drataro.activity.model.request;

import e.g.d.x.c_2;

public class ReqNearBy {

    @c_2("CurrentLat")
    private String currentLat;
    @c_2("CurrentLong")
    private String currentLong;
    @c_2("DetailsOf")
    private String detailsOf;
    @c_2("AreaInKm")
    private String areaInKm;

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
