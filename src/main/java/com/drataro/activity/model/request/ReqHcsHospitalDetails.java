/*
 * Carries a hospital name, state and city ids and a pin code as strings that Gson writes under
 * HospitalName, StateID, CityID and Pincode.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqHcsHospitalDetails {
    /**
     * All four arguments are Strings, so the compiler cannot catch a swapped state id and city id.
     */
    public ReqHcsHospitalDetails(String hospitalName, String stateID, String cityID, String pinCode) {
        this.hospitalName = hospitalName;
        this.stateID = stateID;
        this.cityID = cityID;
        this.pinCode = pinCode;
    }

    public String getCityID() {
        return cityID;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getStateID() {
        return stateID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setStateID(String stateID) {
        this.stateID = stateID;
    }

    @SerializedName("HospitalName")
    private String hospitalName;

    @SerializedName("StateID")
    private String stateID;

    @SerializedName("CityID")
    private String cityID;

    /**
     * The key is Pincode with a lower-case c, though the field is pinCode; the JSON name follows
     * only the annotation.
     */
    @SerializedName("Pincode")
    private String pinCode;
}
