/*
 * Sends a last-sync date together with a state and a city, all strings that nothing here checks,
 * under the keys LastSyncDate, State and City.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqCashlessHospitals {
    /**
     * Arguments come in the order sync date, state, city; because all three are Strings, a swapped
     * state and city still compiles.
     */
    public ReqCashlessHospitals(String lastSyncDate, String state, String city) {
        this.lastSyncDate = lastSyncDate;
        this.state = state;
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public String getState() {
        return state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public void setState(String state) {
        this.state = state;
    }

    @SerializedName("LastSyncDate")
    private String lastSyncDate;

    @SerializedName("State")
    private String state;

    @SerializedName("City")
    private String city;

}
