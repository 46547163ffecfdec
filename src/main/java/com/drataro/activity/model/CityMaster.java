package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;

/**
 * One city of the city master list ("CityMaster" array) and the state it lies in.
 */
public class CityMaster {

    @SerializedName("CityName")
    private String cityName;
    @SerializedName("StateName")
    private String stateName;

    public CityMaster(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }
}
