package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;

/**
 * One city of the health-claim city list, keyed as the screens read it ("CityId", "CityName").
 */
public class HcsCityList {

    @SerializedName("CityId")
    private String cityId;
    @SerializedName("CityName")
    private String cityName;

    public HcsCityList(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
