package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;

/**
 * One city of the city master list ("CityMaster" array).
 */
public class CityMaster {

    @SerializedName("CityName")
    private String cityName;

    public CityMaster(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
